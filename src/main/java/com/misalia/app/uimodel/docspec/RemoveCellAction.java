package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.document.CellSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Click action to remove the selected cell spec.
 */
class RemoveCellAction extends AbstractCommand {
    final DocumentSpecModel owner;

    /**
     * @param m host model.
     */
    RemoveCellAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the selected cell spec can be removed.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        return owner.isCellRemovable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // Reads the slot field directly. isCellRemovable requires a selected cell slot that holds
        // a spec, so this lookup finds that spec.
        CellSpec cellSpec = owner.specModel.getCellSpec(owner.cellSpecSlot);
        owner.specModel.removeCellSpec(cellSpec);
        owner.resetAndRefresh();
    }
}
