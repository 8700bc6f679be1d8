package com.misalia.basis.util.collection;

import com.misalia.basis.util.pool.ObjectFactory;

/**
 * The factory of an {@link OwnerRef}'s new elements that is also told of its changes; the
 * callbacks do nothing unless overridden.
 */
public abstract class ElementHandlerAdapter<T> implements ElementFactory<T>, ObjectFactory<T>, ElementHandler<T> {

    @Override
    public abstract T create();

    @Override
    public void elementInserted(OwnerRef<T> source, int index) {
    }

    @Override
    public void elementRemoving(OwnerRef<T> source, int index) {
    }

    @Override
    public void elementReplaced(OwnerRef<T> source, int index, T prior) {
    }

    @Override
    public void elementMoved(OwnerRef<T> source, int index1, int index2) {
    }
}
