package com.misalia.basis.util.support;

import com.misalia.basis.util.collection.ItemList;

/**
 * An item list that is filled by hand (no factory makes its items): the empty list that a table
 * shows while its model has no rows.
 */
public class ArrayItemList<T> extends ItemList<T> {

    private static final long serialVersionUID = 1L;

    public ArrayItemList() {
        super();
    }
}
