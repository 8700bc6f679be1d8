package com.misalia.app.common.ui;

/**
 * Keeps the table and list views that a model's view factories made: a {@link LazyHolder} of the
 * account screens ({@link #obtain(Object)} gives a factory's view).
 */
public class ViewRegistry extends LazyHolder {

    public ViewRegistry() {
    }
}
