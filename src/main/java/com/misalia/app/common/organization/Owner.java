package com.misalia.app.common.organization;

/**
 * The organization unit that owns a process instance or log entry.
 */
public interface Owner {
}
