package com.misalia.basis.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners registered for one type, in the order they were added.
 */
public class ListenerRegistry<T> {

    private final List<Listener<T>> listeners = new ArrayList<>();

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }
}
