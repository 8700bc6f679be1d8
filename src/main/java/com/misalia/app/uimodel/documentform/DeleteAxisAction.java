/*
 * Command that deletes the selected axis element spec and refreshes the editor as changed. It is
 * enabled only while the form is editable, an axis element is selected and that spec reports
 * canDelete.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ActionBase;

class DeleteAxisAction extends ActionBase {

    DeleteAxisAction(SpecEditorModel owner) {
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
            return this.owner.getAxisElementSpec().canDelete();
        }
    }

    protected void perform() {
        this.owner.getAxisElementSpec().delete();
        this.owner.refreshAfterChange();

    }

}
