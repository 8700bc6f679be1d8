package com.misalia.basis.util.collection;

import java.util.List;

import javax.swing.event.ListDataListener;

/**
 * A list whose elements the list creates itself, through its factory, so each element knows its
 * owner.
 */
public interface Pool<T> extends ItemCollection<T> {

    /** Creates an element, appends it and returns it. */
    T addNew();

    T add();

    /** Creates an element without adding it. */
    T create();

    T createNew();

    /** The element last added, or null. */
    T current();

    /** Moves the element at from to the index to. */
    void move(int from, int to);

    void addListDataListener(ListDataListener listener);

    void removeListDataListener(ListDataListener listener);

    /** The last element; null when there is none. */
    default T last() {
        return isEmpty() ? null : get(size() - 1);
    }

    /** The same as get. */
    default T itemAt(int index) {
        return get(index);
    }
}
