package com.misalia.basis.util.collection;

import com.misalia.basis.util.collections.Translator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers that build and read lists.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /** Each element translated, in order. */
    public static <S, D> List<D> translateAll(Collection<? extends S> source, Translator<? super S, ? extends D> translator) {
        final List<D> result = new ArrayList<>(source.size());
        for (S element : source) {
            result.add(translator.translate(element));
        }
        return result;
    }

    public static <S, D> List<D> map(Collection<? extends S> source, Translator<? super S, ? extends D> translator) {
        return translateAll(source, translator);
    }

    /** The first element, or null for an empty list. */
    public static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last element, or null for an empty list. */
    public static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The last element, or null for an empty pool. */
    public static <T> T last(Pool<T> pool) {
        return pool.isEmpty() ? null : pool.get(pool.size() - 1);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        final List<T> result = new ArrayList<>(elements.length);
        Collections.addAll(result, elements);
        return result;
    }

    /** A new list with the elements. */
    public static <T> List<T> copy(Collection<? extends T> source) {
        return new ArrayList<>(source);
    }

    public static <T> List<T> toList(Collection<? extends T> source) {
        return new ArrayList<>(source);
    }

    public static <T> Object[] toArray(Collection<T> source) {
        return source.toArray();
    }

    public static <T> Iterator<T> emptyIterator() {
        return Collections.emptyIterator();
    }

    /** The map as an unmodifiable map of the wider value type. */
    public static <K, V> Map<K, V> toMap(Map<K, ? extends V> map) {
        return Collections.unmodifiableMap(map);
    }
}
