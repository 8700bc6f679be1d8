/*
 * Field model that shows and edits the name of the DimensionPanel's current option: the label and
 * the name are both read from that option, and setName writes the new name back and marks the
 * panel modified. The field is never required and its label is never editable; editability and
 * locales come from the panel.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.basis.core.model.AbstractFieldModel;
import com.misalia.basis.core.model.DialogFactory;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

final class DimensionFieldModel extends AbstractFieldModel {

    final DimensionPanel owner;

    DimensionFieldModel(DimensionPanel model) {
        super();
        owner = model;
    }

    @Override public LocalizedText label() {
        return LocalizedText.from(owner.getCurrent());
    }

    // the label follows the current option and is not set from here
    @Override public void setLabel(LocalizedText value) {
    }

    @Override public boolean isRequired() { return false; }

    @Override
    public DialogFactory getName() {
        return DialogFactory.from(owner.getCurrent());
    }

    @Override
    public void setName(DialogFactory value) {
        owner.getCurrent().setName(value);
        owner.markModified();
    }

    @Override public boolean isEditable() { return owner.canEdit(); }

    @Override public boolean isLabelEditable() { return false; }

    @Override public Locale[] getLocales() { return owner.getAvailableLocales(); }
}
