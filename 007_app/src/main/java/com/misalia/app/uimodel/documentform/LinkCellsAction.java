package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ColumnRowSpec;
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

    /**
     * Enabled only while the selected slot has no cell. The slot's column and row are resolved to
     * their axis specs, and a cell joining them is added.
     */
    protected void perform() {
        ColumnRowSpec column = this.owner.document.getColumnAxis().elementAt(this.owner.getCellSpecSlot().getColumn());
        ColumnRowSpec row = this.owner.document.getRowAxis().elementAt(this.owner.getCellSpecSlot().getRow());
        this.owner.document.addCellSpec(column, row);
        this.owner.refreshAfterChange();

    }

}
