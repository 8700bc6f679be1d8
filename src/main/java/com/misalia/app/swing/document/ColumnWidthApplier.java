/*
 * Deferred task that copies one resized width to every column the document links to the resized
 * model column, in this table and in its left and right linked tables. While it runs, the resizing
 * flag is set on all three tables so ColumnResizeHandler2 ignores the width changes it causes, and
 * the finally block clears the flag even when a lookup fails.
 */
package com.misalia.app.swing.document;

import java.util.List;

import javax.swing.table.TableColumn;

import com.misalia.basis.util.lang.ObjectUtil;

class ColumnWidthApplier implements Runnable {

    final int modelColumn;
    final TableColumn tableColumn;
    final int width;
    final ColumnResizeHandler2 owner;

    ColumnWidthApplier(ColumnResizeHandler2 owner, int modelColumn, TableColumn tableColumn, int width) {
        this.owner = owner;
        this.modelColumn = modelColumn;
        this.tableColumn = tableColumn;
        this.width = width;
    }

    @Override
    public void run() {
        // the flag keeps the resize handlers from reacting to the widths set here
        setSyncing(true);
        try {
            List<Integer> columns = owner.table.document.getLinkedColumns(modelColumn);
            applyWidths(owner.table, columns);
            if (owner.table.leftTable != null) {
                applyWidths(owner.table.leftTable, columns);
            }
            if (owner.table.rightTable != null) {
                applyWidths(owner.table.rightTable, columns);
            }
        } finally {
            setSyncing(false);
        }
    }

    private void setSyncing(boolean syncing) {
        owner.table.resizing = syncing;
        if (owner.table.leftTable != null) {
            owner.table.leftTable.resizing = syncing;
        }
        if (owner.table.rightTable != null) {
            owner.table.rightTable.resizing = syncing;
        }
    }

    private void applyWidths(DocumentTable2 table, List<Integer> modelColumns) {
        for (Integer modelCol : modelColumns) {
            int viewCol = table.convertColumnIndexToView(modelCol);
            // A model column not shown in this table's view maps to -1 and is skipped.
            if (viewCol < 0) {
                continue;
            }
            TableColumn column = table.getColumnModel().getColumn(viewCol);
            // The column the user dragged already has the width and is left alone; columns of
            // other tables are separate objects and are updated.
            if (ObjectUtil.notEqual(tableColumn, column)) {
                column.setPreferredWidth(width);
            }
        }
    }
}
