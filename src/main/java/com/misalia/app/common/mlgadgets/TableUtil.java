package com.misalia.app.common.mlgadgets;

import javax.swing.JTable;

/**
 * Selects a row of a table from its model (see {@link FormUtil#selectRow(JTable, int)}).
 */
public final class TableUtil {

    private TableUtil() {
    }

    public static void selectRow(JTable table, int row) {
        FormUtil.selectRow(table, row);
    }
}
