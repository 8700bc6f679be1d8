package com.misalia.app.common.ui;

import com.misalia.app.common.list.TargetSpecifier;

/**
 * Gives the object that a model shows now (the selected application, the current record): the
 * model reloads when it gives another one.
 */
public interface ModelScope<T> extends TargetSpecifier<T> {

    /** The object that the model shows now. */
    T get();

    @Override
    default T getTarget() {
        return get();
    }
}
