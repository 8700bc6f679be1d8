/*
 * Command that adds a new column/row spec as a child of the selected axis element, initialises its
 * defaults, marks the editor changed and selects the new spec.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.model.ActionBase;

class CreateAxisAction extends ActionBase {

    CreateAxisAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        return this.owner.isAxisElementReady();
    }

    @Override
    protected void perform() {
        EditableColumnRowSpec spec = new EditableColumnRowSpec();
        this.owner.getAxisElementSpec().addChild(spec);
        spec.initDefaults();
        this.owner.setChanged(true);
        // Selecting the new spec also refreshes the view, so no separate refresh call is needed.
        this.owner.setAxisElementSpec(spec);
    }

}
