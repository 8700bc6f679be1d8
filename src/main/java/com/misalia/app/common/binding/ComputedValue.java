package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * A read-only value computed each time a view reads it (see {@link ComputedStringProperty}).
 */
public abstract class ComputedValue<T> extends ComputedStringProperty<T> {

    protected ComputedValue() {
    }
}
