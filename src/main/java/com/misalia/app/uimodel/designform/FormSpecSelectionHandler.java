/*
 * Name handler for the form detail panel that exposes the loaded form's key and localized name and
 * lets the name be edited.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.base.model.naming.AbstractNameHandler;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.naming.NameKey;

import java.util.Locale;

final class FormSpecSelectionHandler extends AbstractNameHandler {
    final FormDetailPanel owner;

    FormSpecSelectionHandler(FormDetailPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public NameKey getSelection() {
        // The key and the name are read from formData on each call, so they follow update.
        return NameKey.of(this.owner.formData);
    }

    public void setSelection(NameKey selection) {
    }

    public boolean isReadOnly() {
        return false;
    }

    public LocalizedString getSelectedState() {
        return LocalizedString.nameOf(this.owner.formData);
    }

    /**
     * Renames formData in place and marks the panel modified; applyChange writes it later.
     */
    public void setState(LocalizedString state) {

        this.owner.formData.setName(state);
        this.owner.markModified();
    }

    public boolean isSelectable() {
        // Selectable only in an editable panel that has already loaded its form data.
        return this.owner.isEditable() && this.owner.formData != null;
    }

    public boolean isMultiSelectable() {
        return false;
    }

    public Locale[] getLocales() {
        return this.owner.getLocales();
    }
}
