package com.misalia.app.common.ui;

/**
 * A value that a label shows, read anew each time it is asked (the document table titles).
 */
public abstract class ValueSource<T> implements Binding {

    protected ValueSource() {
    }

    /** The value as it stands now. */
    public abstract Object getValue();
}
