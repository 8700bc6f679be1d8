package com.misalia.basis.util.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists made from other collections.
 */
public final class Lists {

    private Lists() {
    }

    /** A new list of the collection's items, in its order, which later changes of the collection do not reach. */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<T>(items);
    }
}
