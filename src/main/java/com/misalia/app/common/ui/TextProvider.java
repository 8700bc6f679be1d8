package com.misalia.app.common.ui;

/**
 * A value computed each time a view reads it (see {@link ComputedStringProperty}).
 */
public abstract class TextProvider<T> extends ComputedStringProperty<T> {

    protected TextProvider() {
    }
}
