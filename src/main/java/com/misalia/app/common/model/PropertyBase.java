package com.misalia.app.common.model;

/**
 * A property that a view shows and does not change: a subclass gives its value by {@link #get()}.
 */
public abstract class PropertyBase<T> implements Property<T> {

    @Override
    public boolean isWritable() {
        return false;
    }

    /** A shown-only property takes no value from the view. */
    @Override
    public void set(T value) {
    }
}
