package com.misalia.app.common.permission;

/**
 * What a user asks the licence for.
 */
public enum Permission {
    /** To use the system at all. */
    USE
}
