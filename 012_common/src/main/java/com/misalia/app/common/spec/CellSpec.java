package com.misalia.app.common.spec;

/**
 * The spec of a cell of a document spec's grid, as 009's spec editor edits it.
 */
public interface CellSpec {
}
