package com.misalia.basis.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers for the lists that the clients' models show (see {@link CollectionUtil}).
 */
public class ListUtil {

    protected ListUtil() {
    }

    /** The first element, or null for a null or empty collection. */
    public static <T> T first(Iterable<? extends T> items) {
        return CollectionUtil.first(items);
    }

    /** The first element, or null for a null or empty array. */
    public static <T> T first(T[] items) {
        return CollectionUtil.first(items);
    }

    /** The item selected when the user has chosen none: the first, or null. */
    public static <T> T defaultItem(Iterable<? extends T> items) {
        return CollectionUtil.selectDefault(items);
    }

    /** The elements in a new list, in order; an empty list for null. */
    public static <T> List<T> copy(Collection<? extends T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    /** The elements in a new list, in order; an empty list for null. */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return copy(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionUtil.toList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return CollectionUtil.toList(items);
    }

    /** The elements of the lists one after the other, in a new list; null lists add nothing. */
    @SuppressWarnings("rawtypes")
    public static List concat(List... lists) {
        return CollectionUtil.concatenate(lists);
    }

    /** The elements in an array; an empty array for null. */
    public static Object[] toArray(Collection<?> items) {
        return items == null ? new Object[0] : items.toArray();
    }
}
