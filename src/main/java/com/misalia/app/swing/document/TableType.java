package com.misalia.app.swing.document;

/**
 * The place of a document table panel (a {@link TablePanel}) in a browser: the primary table leads,
 * the secondary one follows its scrolling and row heights ({@link TableSyncManager}).
 */
public enum TableType {
    PRIMARY_TABLE,
    SECONDARY_TABLE
}
