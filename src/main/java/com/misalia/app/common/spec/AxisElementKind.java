package com.misalia.app.common.spec;

/**
 * The kinds of element of a document spec's axis (the spec editor): the axis itself, a loop of
 * the axis's items, and a row or column.
 */
public enum AxisElementKind {
    AXIS,
    LOOP,
    ROW_COLUMN
}
