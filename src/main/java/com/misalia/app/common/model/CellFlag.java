package com.misalia.app.common.model;

/**
 * A mark that a document cell carries beside its state; a cell with no flag is coloured by its
 * kind.
 */
public enum CellFlag {
    NONE
}
