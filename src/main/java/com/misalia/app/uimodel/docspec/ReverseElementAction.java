package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.AbstractCommand;

/** Click action to reverse the selected axis spec. */
class ReverseElementAction extends AbstractCommand {
    final DocumentSpecModel owner;

    ReverseElementAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the selected axis spec can be reversed.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        // Requires a writable model and a selected axis element that allows reversing. getAxisSpec
        // returns null whenever another kind is selected.
        if (!owner.isWritable()) {
            return false;
        }
        if (owner.getAxisSpec() == null) {
            return false;
        }
        return owner.getAxisSpec().canReverse();
    }

    /**
     * Process the command.
     */
    @Override
    protected void perform() {
        owner.getAxisSpec().reverse();
        owner.resetAndRefresh();
    }
}
