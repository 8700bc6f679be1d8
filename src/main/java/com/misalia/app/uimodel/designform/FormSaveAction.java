/*
 * Save action on the form detail panel that sets the selected field's file spec to PageKind.FULL
 * and marks the panel dirty.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.binding.SaveAction;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.basis.validation.ValidationException;

class FormSaveAction extends SaveAction {
    final FormDetailPanel owner;

    FormSaveAction(FormDetailPanel owner) {
        super();
        this.owner = owner;
    }

    public boolean isSavable() {
        // Enabled only when the scope is writable, a field is selected, and that field allows its
        // file spec to be reset.
        if (!this.owner.getScope().isWritable()) {
            return false;
        }

        FormField selected
                = this.owner.getFormTable().getSelectedValue();
        if (selected == null) {
            return false;
        }

        return selected.canResetFileSpec();
    }

    protected void save(boolean named) {
        FormField selected
                = this.owner.getFormTable().getSelectedValue();

        // A false flag is refused with a ValidationException whose message names the field and the
        // FULL kind.
        if (!named) {
            throw new ValidationException(
                    DesignFormMessages.MESSAGES.format("001",
                            new Object[]{selected, PageKind.FULL}));
        }

        selected.setFileSpec(PageKind.FULL);

        // The change lives only in the panel's formData until applyChange writes it, so the panel
        // is flagged dirty and listeners are told.
        this.owner.setDirty(true);
        this.owner.fireChanged();
    }
}
