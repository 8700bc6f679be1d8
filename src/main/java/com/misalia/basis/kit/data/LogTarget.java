package com.misalia.basis.kit.data;

/**
 * Where a logger's output goes.
 */
public enum LogTarget {
    /** The application's log. */
    DEFAULT
}
