/*
 * Selects which table TablePanelFactory creates and whether it is validated.
 */
package com.misalia.app.swing.document;

public enum TableKind {
    PRIMARY_TABLE,
    SECONDARY_TABLE,
}
