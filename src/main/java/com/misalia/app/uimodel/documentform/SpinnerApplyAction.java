/*
 * Command that runs whichever of the clear-spec and remove-cell commands is enabled, after marking
 * the editor changed.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ActionBase;

class SpinnerApplyAction extends ActionBase {

    SpinnerApplyAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.clearSpecAction.isEnabled() || this.owner.removeCellAction.isEnabled();
    }

    protected void perform() {
        this.owner.setChanged(true);
        // The two cannot both be enabled: clearing needs an axis element selected, removing needs
        // a cell slot selected, and specKind holds only one of these.
        if (this.owner.clearSpecAction.isEnabled()) {
            this.owner.clearSpecAction.execute();
        } else if (this.owner.removeCellAction.isEnabled()) {
            this.owner.removeCellAction.execute();
        }

    }

}
