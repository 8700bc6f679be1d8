/*
 * Decides whether a table cell may be edited, and starts editing through the document model.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.TableCell;

final class CellEditabilityRule extends CellEditHandler {

    final DocumentTable table;

    CellEditabilityRule(final DocumentTable table) {
        super(table);
        this.table = table;
    }


    @Override
    boolean canEdit(int row, int column) {
        final TableCell cell = (TableCell)this.table.getValueAt(row, column);
        // An empty position, where the table returns null, is never editable; any other value must
        // be a TableCell.
        if (cell == null) {
            return false;
        }

        return cell.isEditable();
    }


    @Override
    void edit(int row, int column) {
        // Editing runs in the document model, given the owner's edit context and a viewport cell.
        this.table.tableModel.startEditing(
            row,
            column,
            this.table.owner.getEditContext(),
            this.table.owner.findViewportCell(false, true)
        );
    }

}
