package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.AbstractCommand;

/** Click action to shift the selected axis spec. */
class ShiftElementAction extends AbstractCommand {
    final DocumentSpecModel owner;

    ShiftElementAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the selected axis spec can be shifted.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        // Requires a writable model and a selected axis element that allows shifting. getAxisSpec
        // returns null whenever another kind is selected.
        if (!owner.isWritable()) {
            return false;
        }
        if (owner.getAxisSpec() == null) {
            return false;
        }
        return owner.getAxisSpec().canShift();
    }

    /**
     * Process the command.
     */
    @Override
    protected void perform() {
        owner.getAxisSpec().shift();
        owner.resetAndRefresh();
    }
}
