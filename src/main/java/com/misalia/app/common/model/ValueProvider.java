package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelScope;

/**
 * Gives a value that a model reads when it needs it (the script to run, the key of a print). As
 * the scope of a model, it gives that value as the object the model shows.
 */
public interface ValueProvider<T> extends ModelScope<T>, ValueHolder<T> {

    T provide();

    @Override
    default T get() {
        return provide();
    }
}
