/*
 * Orders items by a list of comparators in turn: the first nonzero result decides, and if every
 * one returns zero, or the list is empty, the items compare equal.
 */
package com.misalia.basis.util.collections;

import java.util.Comparator;
import java.util.List;

public final class CompositeComparator<T> implements Comparator<T> {
    private final Comparator<T>[] comparators;

    public CompositeComparator(List<Comparator<T>> comparators) {
        this.comparators = comparators.toArray(new Comparator[comparators.size()]);
    }

    @Override
    public int compare(T o1, T o2) {
        int result;
        for (int i = 0; i < comparators.length; i++) {
            result = comparators[i].compare(o1, o2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
