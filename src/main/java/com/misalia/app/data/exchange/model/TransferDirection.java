package com.misalia.app.data.exchange.model;

/**
 * Whether forms are read in from files or written out to them.
 */
public enum TransferDirection {
    IMPORT,
    EXPORT
}
