package com.misalia.basis.core.types;

/**
 * A reference to an element that a user chose.
 *
 * @param <T> the kind of element
 */
public interface Reference<T extends Element> {

    /** The element referred to. */
    T get();
}
