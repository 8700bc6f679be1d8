package com.misalia.core.util.collect;

import com.misalia.basis.util.collection.ItemList;

/**
 * The list that a table shows where its model holds no items yet (no settings loaded).
 */
public class EmptyItemList<T> extends ItemList<T> {

    private static final long serialVersionUID = 1L;

    public EmptyItemList() {
        super();
    }
}
