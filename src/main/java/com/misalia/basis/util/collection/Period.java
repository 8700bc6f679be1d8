package com.misalia.basis.util.collection;

import java.util.AbstractList;
import java.util.List;

/**
 * The entries of one level of a period structure (the scenarios of a period table), in their order:
 * editing the list edits the entries.
 *
 * @param <T> the type of the entries
 */
public interface Period<T> extends List<T> {

    /** The entries of the given list, as a view of it. */
    static <T> Period<T> of(final List<T> entries) {
        return new View<T>(entries);
    }

    /** A period over a list that holds its entries. */
    final class View<T> extends AbstractList<T> implements Period<T> {

        private final List<T> entries;

        View(final List<T> entries) {
            this.entries = entries;
        }

        @Override
        public T get(final int index) {
            return entries.get(index);
        }

        @Override
        public int size() {
            return entries.size();
        }

        @Override
        public T set(final int index, final T entry) {
            return entries.set(index, entry);
        }

        @Override
        public void add(final int index, final T entry) {
            entries.add(index, entry);
        }

        @Override
        public T remove(final int index) {
            return entries.remove(index);
        }
    }
}
