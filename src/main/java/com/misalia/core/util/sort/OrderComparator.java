package com.misalia.core.util.sort;

import com.misalia.basis.util.collections.CompositeComparator;

import java.util.Comparator;
import java.util.List;

/**
 * Orders by the first of the given comparators; each later one only breaks the ties of those
 * before it.
 */
public class OrderComparator<T> implements Comparator<T> {

    private final Comparator<T> order;

    public OrderComparator(List<Comparator<T>> keys) {
        this.order = new CompositeComparator<T>(keys);
    }

    @Override
    public int compare(T o1, T o2) {
        return order.compare(o1, o2);
    }
}
