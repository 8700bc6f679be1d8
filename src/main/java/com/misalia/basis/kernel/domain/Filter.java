package com.misalia.basis.kernel.domain;

/**
 * A condition that the items of a domain list are selected by.
 */
public interface Filter<T> {

    /** Whether the item passes. */
    boolean accepts(T item);
}
