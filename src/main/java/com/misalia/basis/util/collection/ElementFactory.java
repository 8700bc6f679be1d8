package com.misalia.basis.util.collection;

/**
 * Creates the elements of a {@link Pool}. Implementations return the element type T; the
 * declared type is Object so that factories typed only as Object also fit.
 */
public interface ElementFactory<T> {

    Object create();
}
