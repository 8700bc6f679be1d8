package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ValueSource;

/**
 * A value that a view shows, made afresh from its sources each time it is read.
 *
 * @param <T> the type of the value shown
 */
@SuppressWarnings("rawtypes")
public abstract class DisplayValue<T> implements ValueSource {

    @Override
    public abstract Object getValue();
}
