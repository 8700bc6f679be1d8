package com.misalia.basis.util.common;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A set of items in the order they were added, whose items are read as a list.
 *
 * @param <T> the type of the items
 */
public class ItemSet<T> extends LinkedHashSet<T> {
    private static final long serialVersionUID = 1L;

    public ItemSet() {
    }

    /** The items, in the order they were added. */
    public List<T> values() {
        return new ArrayList<>(this);
    }
}
