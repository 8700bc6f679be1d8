package com.misalia.basis.core.model;

/**
 * The log that a package's logger writes to. The client has one log, so every category is that log.
 */
public enum LogCategory {
    /** The package's default log. */
    DEFAULT,
    /** The general log. */
    GENERAL
}
