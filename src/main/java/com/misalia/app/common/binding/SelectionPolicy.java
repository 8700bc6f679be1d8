package com.misalia.app.common.binding;

/**
 * How many rows of a table a selection holder lets the user select.
 */
public enum SelectionPolicy {

    /** One row at most. */
    SINGLE
}
