package com.misalia.app.common.ui;

/**
 * The state that a model follows, read anew on each call (a {@link ModelScope}): the model reloads
 * when it changes.
 *
 * @param <T> the kind of state
 */
public interface StateChannel<T> extends ModelScope<T> {

    /** The state now ({@link #get()}). */
    default T current() {
        return get();
    }
}
