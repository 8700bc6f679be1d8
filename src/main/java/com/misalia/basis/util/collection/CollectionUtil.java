package com.misalia.basis.util.collection;

import com.misalia.basis.util.collections.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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

    /** The first element, or null for a null or empty collection. */
    public static <T> T first(Iterable<? extends T> items) {
        if (items == null) {
            return null;
        }
        final Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** The first element, or null for a null or empty array. */
    public static <T> T first(T[] items) {
        return items == null || items.length == 0 ? null : items[0];
    }

    /** The element selected when the user has chosen none: the first, or null when there is none. */
    public static <T> T selectDefault(Iterable<? extends T> items) {
        return first(items);
    }

    /** The elements in a new list, in order; none for null. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        final List<T> list = new ArrayList<T>();
        if (items != null) {
            for (final T item : items) {
                list.add(item);
            }
        }
        return list;
    }

    public static <T> List<T> toList(T[] items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    /** The elements of the lists one after the other, in a new list; null lists add nothing. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static List concatenate(List[] lists) {
        final List all = new ArrayList();
        if (lists != null) {
            for (final List list : lists) {
                if (list != null) {
                    all.addAll(list);
                }
            }
        }
        return all;
    }
}
