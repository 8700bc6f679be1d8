package com.misalia.base.data.source;

/**
 * Where a value comes from, by name: the form or template that a command loads.
 */
public interface Source<T> {

    T get();

    String getName();
}
