package com.misalia.app.common.ui;

/**
 * Makes the binding (a list or table source, a sub-model) that a model holds for a key; the
 * holders call it again when the key changes.
 *
 * <p>An implementation overrides one of create, createBinding and createSource; each calls the
 * next.</p>
 */
public interface BindingFactory {

    default Binding create(Object key) {
        return createBinding(key);
    }

    default Binding createBinding(Object key) {
        return createSource(key);
    }

    default Binding createSource(Object key) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no binding");
    }
}
