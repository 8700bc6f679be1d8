package com.misalia.app.swing.document;

/**
 * Which table of a document a panel shows (see {@link TableKind}): the primary table, or the
 * secondary table that is compared with it.
 */
public enum TableRole {
    PRIMARY_TABLE,
    SECONDARY_TABLE,
}
