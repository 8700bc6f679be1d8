package com.misalia.app.common.view;

/**
 * How a table's rows are controlled.
 */
public enum ControllerMode {
    /** Every row is shown as it is. */
    DEFAULT
}
