package com.misalia.base.util.compare;

import com.misalia.basis.util.collections.CompositeComparator;

import java.util.Comparator;
import java.util.List;

/**
 * Compares by each comparator of a list in turn, the first that tells two values apart deciding
 * (the process list's sort order), through a {@link CompositeComparator}.
 */
public class ComparatorChain<T> implements Comparator<T> {

    private final Comparator<T> chain;

    public ComparatorChain(final List<Comparator<T>> comparators) {
        this.chain = new CompositeComparator<T>(comparators);
    }

    @Override
    public int compare(final T first, final T second) {
        return chain.compare(first, second);
    }
}
