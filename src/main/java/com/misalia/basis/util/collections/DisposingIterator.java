/*
 * Walks a list once and sets each slot to null as soon as its value is handed out, so the list
 * stops holding elements as they are consumed; the list must support set.
 */
package com.misalia.basis.util.collections;

import java.util.Iterator;
import java.util.List;

public final class DisposingIterator<E> implements Iterator<E> {
    private final List<E> items;
    /**
     * Fixed at construction, so elements added to the list later are not visited.
     */
    private final int size;
    private int index;

    public DisposingIterator(List<E> items) {
        this.items = items;
        this.size = items.size();
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public E next() {
        // the slot is cleared once its value has been handed out
        E value = this.items.get(this.index);
        this.items.set(this.index, null);
        this.index++;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("DisposingIterator.remove");
    }
}
