package com.misalia.basis.util.collections;

/**
 * Supplies a value each time get is called.
 */
public interface Provider<T> {

    T get();
}
