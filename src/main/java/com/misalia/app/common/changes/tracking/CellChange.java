package com.misalia.app.common.changes.tracking;

/**
 * A change of a document's cells, as its listeners hear of it.
 */
public interface CellChange {
}
