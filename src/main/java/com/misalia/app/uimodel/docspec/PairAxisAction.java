package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Click action to pair table axis.
 */
class PairAxisAction extends AbstractCommand {
    final DocumentSpecModel owner;

    /**
     * @param m host model.
     */
    PairAxisAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if a cell spec can be added.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        return owner.isCellAddable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // Both column/row specs are found by the selected slot's keys, one on each axis, and then
        // linked as a new cell spec. isCellAddable requires that slot to have no spec yet.
        EditableColumnRowSpec cellSpec = owner.specModel.getColumnAxisSpec().getItemAt(owner.getCellSpecSlot().getColumn());
        EditableColumnRowSpec tableSpec = owner.specModel.getRowAxisSpec().getItemAt(owner.getCellSpecSlot().getRow());
        owner.specModel.addCellSpec(cellSpec, tableSpec);
        owner.resetAndRefresh();
    }
}
