/*
 * Command that creates a cell spec for the selected cell slot by pairing the column and row specs
 * found at the slot's indices, then refreshes the editor as changed.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.model.ActionBase;

class LinkCellsAction extends ActionBase {

    LinkCellsAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.canLinkCells();
    }

    protected void perform() {
        // Example: a slot at column 2, row 0 pairs item 2 of the column axis with item 0 of the
        // row axis. canLinkCells requires the slot to be selected and still empty, so no second
        // cell is made for it.
        EditableColumnRowSpec column = this.owner.document.getColumnAxisSpec().getItemAt(this.owner.getCellSpecSlot().getColumn());
        EditableColumnRowSpec row = this.owner.document.getRowAxisSpec().getItemAt(this.owner.getCellSpecSlot().getRow());
        this.owner.document.addCellSpec(column, row);
        this.owner.refreshAfterChange();

    }

}
