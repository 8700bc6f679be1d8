package com.misalia.app.uimodel.editor;

import com.misalia.basis.util.collection.Page;

/**
 * Pairs a row index with a Selection. setIndex replaces only the index.
 */
public interface RowSelector {
    int getIndex();

    Page getSelection();

    void setIndex(int index);

    /** The page of rows that the selector shows now (its count and first index). */
    default Page getPage() {
        return getSelection();
    }

    /**
     * Shows this many rows on a page from now on, from the current page's first row; a selector
     * whose page size is fixed reads its current page again.
     */
    default void setPageSize(int pageSize) {
        setIndex(getSelection().index);
    }
}
