package com.misalia.app.data.model.access;

/**
 * A right that a task holds on a workspace while it runs.
 */
public enum Right {
    READ,
    WRITE
}
