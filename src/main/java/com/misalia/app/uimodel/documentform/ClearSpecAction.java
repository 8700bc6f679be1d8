/*
 * Command that empties the selected axis element spec, drops the editor's selection and refreshes
 * the model as changed; it is enabled while canClearSpec holds.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ActionBase;

class ClearSpecAction extends ActionBase {

    ClearSpecAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.canClearSpec();
    }

    protected void perform() {
        // The spec has to be read before clearSpecSelection, because getAxisElementSpec returns
        // null once specKind is cleared.
        this.owner.getAxisElementSpec().clear();
        this.owner.clearSpecSelection();
        this.owner.refreshAfterChange();

    }

}
