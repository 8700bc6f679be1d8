package com.misalia.app.common.model;

/**
 * Makes the model (a sub-model, a list or table model) that a holder keeps for a key.
 *
 * <p>An implementation overrides one of create, createList and createModel; each calls the
 * next.</p>
 */
public interface ModelFactory<T> {

    default T create(Object key) {
        return createList(key);
    }

    default T createList(Object key) {
        return createModel(key);
    }

    default T createModel(Object key) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no model");
    }

    /** Whether a model can be made now. */
    default boolean canCreate() {
        return true;
    }

    /** A factory that a function of the key gives (a lambda). */
    interface Maker<T> extends ModelFactory<T> {

        @Override
        T createModel(Object key);
    }
}
