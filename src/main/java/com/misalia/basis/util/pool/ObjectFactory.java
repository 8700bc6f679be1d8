package com.misalia.basis.util.pool;

/**
 * Creates the elements of a pool. Implementations override create, and may override one of
 * createItemObject and newObject, which give the element as a plain object.
 */
public interface ObjectFactory<T> {

    T create();

    default Object createItemObject() {
        return newObject();
    }

    default Object newObject() {
        return create();
    }
}
