package com.misalia.basis.util.collection;

/**
 * Base of element factories.
 */
public abstract class AbstractFactory<T> implements ElementFactory<T> {

    @Override
    public abstract T create();
}
