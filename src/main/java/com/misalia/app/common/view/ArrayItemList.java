package com.misalia.app.common.view;

import com.misalia.basis.util.collection.ItemList;

import java.util.List;

/**
 * A list of the given items; a selection model over it keeps its selected item.
 */
public class ArrayItemList<T> extends ItemList<T> {

    public ArrayItemList(List<? extends T> items) {
        addAll(items);
    }
}
