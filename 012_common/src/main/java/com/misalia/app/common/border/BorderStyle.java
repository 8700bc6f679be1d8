package com.misalia.app.common.border;

/**
 * 004's name for a table cell's grid lines ({@link CellBorder}).
 */
public class BorderStyle extends CellBorder {
}
