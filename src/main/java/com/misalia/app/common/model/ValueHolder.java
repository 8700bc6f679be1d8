package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelScope;

/**
 * The key that a model follows (its scope): the model loads again whenever the key gives another
 * value (see {@link ModelScope}).
 *
 * @param <T> the type of the key's value.
 */
public interface ValueHolder<T> extends ModelScope<T> {

    /** The key's value now. */
    default T getValue() {
        return get();
    }
}
