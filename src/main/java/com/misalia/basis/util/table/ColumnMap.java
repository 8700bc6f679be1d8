package com.misalia.basis.util.table;

/**
 * The layout of a read header: the setters for non-standard columns,
 * by cell position, and the cell positions of the standard columns.
 */
class ColumnMap {
    ValueSetter[] setters;
    /**
     * Indexed like columnNames, holding the header cell position of each standard column.
     */
    int[] columnIndexes;
}
