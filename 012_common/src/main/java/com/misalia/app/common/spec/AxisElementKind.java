package com.misalia.app.common.spec;

/**
 * The kinds of element of a document spec's axis (009's spec editor): the axis itself, a loop of
 * the axis's items, and a row or column.
 */
public enum AxisElementKind {
    AXIS,
    LOOP,
    ROW_COLUMN
}
