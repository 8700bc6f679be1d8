/*
 * Command that appends a new loop spec under the selected axis element, marks the editor changed
 * and selects the new spec. It is enabled by the same isAxisElementReady test as CreateAxisAction.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.model.ActionBase;

class CreateLoopAction extends ActionBase {

    CreateLoopAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.isAxisElementReady();
    }

    protected void perform() {
        LoopSpec spec = new LoopSpec();
        this.owner.getAxisElementSpec().addChild(spec);
        this.owner.setChanged(true);
        // setAxisElementSpec refreshes the view after switching the selection.
        this.owner.setAxisElementSpec(spec);
    }

}
