/*
 * Creates a cell spec for the selected empty slot. It finds the row spec and column spec by the
 * slot's keys and adds the cell at their crossing, then marks the editor dirty and refreshes. It
 * is enabled only for an unbound slot in an editable editor.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.ui.AbstractCommand;

class LinkCellsAction extends AbstractCommand {

    final DocumentSpecEditor owner;

    LinkCellsAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canAddLoop();
    }

    @Override
    public void execute() {
        RowColumnSpec row;
        row = owner.document.getRows().find(owner.getCellSpecSlot().getRowKey());
        RowColumnSpec column;
        column = owner.document.getColumns().find(owner.getCellSpecSlot().getColumnKey());
        owner.document.addCellSpec(row, column);
        owner.markChangedAndRefresh();
    }

}
