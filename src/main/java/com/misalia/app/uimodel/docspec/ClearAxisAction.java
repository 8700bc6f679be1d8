package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.AbstractCommand;

/** Click action to remove the selected axis spec. */
class ClearAxisAction extends AbstractCommand {
    final DocumentSpecModel owner;

    /**
     * @param m host model.
     */
    ClearAxisAction(DocumentSpecModel m) {
        owner = m;
    }

    /**
     * Executable if the selected axis spec is removable.
     *
     * @inheritDoc
     */
    @Override
    public boolean isExecutable() {
        return owner.isAxisRemovable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform() {
        // The element is removed first. The selection is then cleared, so getAxisSpec no longer
        // returns the detached element.
        owner.getAxisSpec().remove();
        owner.clearAxisSelection();
        owner.resetAndRefresh();
    }
}
