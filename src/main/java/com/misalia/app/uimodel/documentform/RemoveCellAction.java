/*
 * Command that removes the cell spec at the selected cell slot and refreshes the editor as
 * changed.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.CellSpec;
import com.misalia.app.common.model.ActionBase;

class RemoveCellAction extends ActionBase {

    RemoveCellAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.canRemoveCell();
    }

    protected void perform() {
        // canRemoveCell holds only while a slot is selected and has a cell, so this lookup finds
        // one.
        CellSpec cellSpec = this.owner.document.findCellSpec(this.owner.cellSpecSlot);
        this.owner.document.removeCellSpec(cellSpec);
        this.owner.refreshAfterChange();
    }

}
