package com.misalia.app.common.ui;

/**
 * The selected item of a list that a form shows.
 */
public interface Selection<T> {

    /** The selected item; null while none is selected. */
    T getSelected();
}
