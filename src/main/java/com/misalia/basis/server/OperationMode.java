package com.misalia.basis.server;

/**
 * How a server operation treats the stored data; an operation given no mode only reads it.
 */
public enum OperationMode {
    UPDATE,
    /** Reads the system's status. */
    STATUS,
    /** Reads the server's environment. */
    ENVIRONMENT
}
