package com.misalia.app.common.model;

import com.misalia.app.common.binding.ValueSource;

/**
 * A value of a model that a view shows and, where it is editable, changes.
 */
public interface ValueModel<T> extends ValueSource<T> {

    @Override
    T getValue();
}
