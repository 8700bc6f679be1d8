package com.misalia.app.uimodel.editor;

import com.misalia.basis.util.collection.Page;

/**
 * Pairs a row index with a Selection. setIndex replaces only the index.
 */
public interface RowSelector {
    int getIndex();

    Page getSelection();

    void setIndex(int index);
}
