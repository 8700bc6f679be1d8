package com.misalia.app.common.spec;

/**
 * A place of a document spec's grid where a cell spec may stand (the spec editor): the keys of
 * its row and its column.
 */
public interface CellSlot {

    Object getRowKey();

    Object getColumnKey();
}
