package com.misalia.app.uimodel.editor;

import com.misalia.base.util.collect.Selection;

/**
 * Pairs a row index with a Selection. setIndex replaces only the index.
 */
public interface RowSelector {
    int getIndex();

    Selection getSelection();

    void setIndex(int index);
}
