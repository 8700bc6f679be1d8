/*
 * Command that asks the selected axis element spec to insert and then refreshes the editor as
 * changed. It is enabled only while the form is editable, an axis element is selected and that
 * spec reports canInsert.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ActionBase;

class InsertAxisAction extends ActionBase {

    InsertAxisAction(SpecEditorModel owner) {
        this.owner = owner;
    }

    final SpecEditorModel owner;

    @Override
    public boolean isEnabled() {
        if (!this.owner.isEditable()) {
            return false;
        } else if (this.owner.getAxisElementSpec() == null) {
            return false;
        } else {
            return this.owner.getAxisElementSpec().canInsert();
        }
    }

    protected void perform() {
        this.owner.getAxisElementSpec().insert();
        this.owner.refreshAfterChange();

    }

}
