package com.misalia.app.common.binding;

import com.misalia.app.common.list.ReadOnlyValue;

/**
 * A value that a model computes and a view only shows (the editors' index models): a
 * {@link ReadOnlyValue}.
 *
 * @param <T> the type of the value.
 */
public abstract class ReadOnlyValueSource<T> extends ReadOnlyValue<T> {

    protected ReadOnlyValueSource() {
    }
}
