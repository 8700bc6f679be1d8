package com.misalia.app.common.mlgadgets;

/**
 * The row selection helper of {@link FormUtil} that the tables call: selectRow(table, row)
 * selects exactly that row, or clears the selection for a negative row.
 */
public class TableSelection extends FormUtil {
}
