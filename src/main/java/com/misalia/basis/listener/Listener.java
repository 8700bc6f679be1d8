package com.misalia.basis.listener;

/**
 * A listener registered with ServiceLocator for objects of type T.
 */
public interface Listener<T> {
}
