package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.AbstractCommand;

/** Click action to clear axis or remove the cell spec. */
class CompositeEditAction extends AbstractCommand {
    final DocumentSpecModel owner;

    /**
     * @param m host model.
     */
    CompositeEditAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the axis can be cleared or the cell spec removed.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        // Executable if either delegate is executable.
        return owner.clearAxisAction.isExecutable() || owner.removeCellAction.isExecutable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // Axis clearing takes priority over cell removal, and at most one of them runs. The dirty
        // flag is set here first, and the delegate sets it again.
        owner.setDirty(true);
        if (owner.clearAxisAction.isExecutable()) {
            owner.clearAxisAction.execute();
        }
        else if (owner.removeCellAction.isExecutable()) {
            owner.removeCellAction.execute();
        }
    }
}
