package com.misalia.app.common.binding;

/**
 * A value that a field of a screen shows, as the screen's model computes it each time the field
 * reads it (see {@link ComputedValue}).
 */
public abstract class ValueBinding<T> extends ComputedValue<T> {

    protected ValueBinding() {
    }
}
