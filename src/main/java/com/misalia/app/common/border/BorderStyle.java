package com.misalia.app.common.border;

/**
 * A table cell's grid lines ({@link CellBorder}).
 */
public class BorderStyle extends CellBorder {
}
