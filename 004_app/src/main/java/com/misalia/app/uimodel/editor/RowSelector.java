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

    /** Shows this many rows on a page from now on. */
    void setPageSize(int pageSize);
}
