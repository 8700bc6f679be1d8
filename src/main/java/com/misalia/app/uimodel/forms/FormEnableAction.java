/*
 * A confirmable action that sets the selected form entry's spec type to CUSTOM. It is enabled only
 * when the context is writable, a row is selected, and that entry allows its spec type to be
 * changed.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.document.SpecType;
import com.misalia.app.common.model.ConfirmableAction;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.basis.error.UserException;

class FormEnableAction extends ConfirmableAction {
    final FormPropertiesModel owner;

    FormEnableAction(FormPropertiesModel owner) {
        this.owner = owner;
    }

    public boolean isEnabled() {
        if (!owner.getContext().isWritable()) return false;
        final FormEntry form = owner.getTable().getSelected();
        if (null == form) return false;
        return form.isSpecTypeChangeable();
    }

    protected void perform(boolean enable) {
        final FormEntry form = owner.getTable().getSelected();
        // When perform is called with false, it throws a UserException built from message "001"
        // with the entry and SpecType.CUSTOM, before anything has changed.
        if (!enable) throw new UserException(Constants.logger.format("001", new Object[]{form, SpecType.CUSTOM}));
        form.setSpecType(SpecType.CUSTOM);
        // The model is marked modified and fires a change so that views pick up the new spec type.
        owner.setModified(true);
        owner.fireChanged();
    }
}
