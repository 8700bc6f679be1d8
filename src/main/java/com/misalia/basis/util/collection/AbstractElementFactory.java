package com.misalia.basis.util.collection;

import com.misalia.basis.util.pool.ObjectFactory;

/**
 * Base of factories that serve a pool both as element factory and as object factory: both
 * create a new element through createRule.
 */
public abstract class AbstractElementFactory<T> implements ElementFactory<T>, ObjectFactory<T> {

    public abstract T createRule();

    @Override
    public T create() {
        return createRule();
    }
}
