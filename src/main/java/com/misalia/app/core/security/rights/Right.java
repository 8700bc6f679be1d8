package com.misalia.app.core.security.rights;

/**
 * Rights that a user's authorization can grant.
 */
public enum Right {
    ADMINISTRATOR,
    SESSION_MONITOR
}
