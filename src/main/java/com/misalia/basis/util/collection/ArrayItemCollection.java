package com.misalia.basis.util.collection;

import java.util.ArrayList;

/**
 * A plain list of items, empty when made: the items of a table that nothing has loaded yet.
 *
 * @param <T> the type of the items.
 */
public class ArrayItemCollection<T> extends ArrayList<T> implements ItemCollection<T> {

    private static final long serialVersionUID = 1L;

    public ArrayItemCollection() {
    }
}
