package com.misalia.app.common.mlgadgets;

/**
 * The tables' name for the row selection helper of {@link FormUtil}: selectRow(table, row)
 * selects exactly that row, or clears the selection for a negative row.
 */
public class TableSelection extends FormUtil {
}
