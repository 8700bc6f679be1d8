package com.misalia.basis.util.collection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

/**
 * Helpers over arrays, as the collections helpers are over lists.
 */
public final class ArrayChecks {

    private ArrayChecks() {
    }

    /** The first element, or null for a null or empty array. */
    public static <T> T first(T[] items) {
        return items == null || items.length == 0 ? null : items[0];
    }

    /** The index of the first element equal to the item, or -1. */
    public static int indexOf(Object[] items, Object item) {
        for (int i = 0; i < items.length; i++) {
            if (Objects.equals(items[i], item)) {
                return i;
            }
        }
        return -1;
    }

    /** The elements as text, separated: join([a, b], ",") gives "a,b". */
    public static String join(Object[] items, String separator) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(items[i]);
        }
        return result.toString();
    }

    /** Adds every element of a null or filled collection to the target. */
    public static <T> void addAll(Collection<? extends T> items, Collection<? super T> target) {
        if (items != null) {
            target.addAll(items);
        }
    }

    /** Adds every element of a null or filled array to the target. */
    public static <T> void addAll(T[] items, Collection<? super T> target) {
        if (items != null) {
            target.addAll(Arrays.asList(items));
        }
    }

    /**
     * Sorts the first count keys and moves the values of the parallel array with them.
     */
    @SuppressWarnings("unchecked")
    public static <K extends Comparable<? super K>> void sortPaired(int count, K[] keys, Object[] values) {
        Integer[] order = new Integer[count];
        for (int i = 0; i < count; i++) {
            order[i] = i;
        }
        Arrays.sort(order, Comparator.comparing(i -> keys[i]));
        Object[] sortedKeys = new Object[count];
        Object[] sortedValues = new Object[count];
        for (int i = 0; i < count; i++) {
            sortedKeys[i] = keys[order[i]];
            sortedValues[i] = values[order[i]];
        }
        for (int i = 0; i < count; i++) {
            keys[i] = (K) sortedKeys[i];
            values[i] = sortedValues[i];
        }
    }

    /**
     * Checks that both parallel arrays hold count non-null entries, and sorts the first count keys
     * in their natural order, each value moving with its key, so that the keys can be searched by
     * binary search.
     *
     * @throws IllegalArgumentException otherwise
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void check(int count, Object[] keys, Object[] values) {
        if (keys == null || values == null || keys.length < count || values.length < count) {
            throw new IllegalArgumentException("Arrays shorter than " + count + ".");
        }
        for (int i = 0; i < count; i++) {
            if (keys[i] == null || values[i] == null) {
                throw new IllegalArgumentException("Null entry at " + i + ".");
            }
            for (int j = i; j > 0 && ((Comparable) keys[j - 1]).compareTo(keys[j]) > 0; j--) {
                Object key = keys[j];
                keys[j] = keys[j - 1];
                keys[j - 1] = key;
                Object value = values[j];
                values[j] = values[j - 1];
                values[j - 1] = value;
            }
        }
    }
}
