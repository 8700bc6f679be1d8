package com.misalia.app.uimodel.spec;

import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * Takes the cell spec of the slot chosen out of the document spec.
 */
class RemoveSpecAction extends AbstractCommand {
    final DocumentSpecEditor owner;

    RemoveSpecAction(DocumentSpecEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.canClearSpec();
    }

    @Override
    public void execute() {
        owner.document.removeCellSpec(owner.cellSpec);
        owner.markChangedAndRefresh();
    }
}
