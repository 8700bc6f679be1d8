package com.misalia.basis.util.collection;

import com.misalia.basis.util.collections.ArrayUtils;

import java.util.Collection;

/**
 * Helpers that fill collections.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** Adds each element of the array to the collection, in order; a null array adds nothing. */
    public static <T> void addAll(T[] array, Collection<? super T> list) {
        ArrayUtils.addAllTo(array, list);
    }
}
