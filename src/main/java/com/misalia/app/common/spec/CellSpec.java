package com.misalia.app.common.spec;

/**
 * The spec of a cell of a document spec's grid, as the spec editor edits it.
 */
public interface CellSpec {
}
