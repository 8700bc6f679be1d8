/*
 * An item descriptor over the form properties model's loaded document. The label and name are read
 * from formDocument, and a name change is written back and reported through fireModified. It is
 * single-select, not read-only, and uses the owner's locales.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.basis.model.item.AbstractItemDescriptor;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;

import java.util.Locale;

final class FormDetailsAdapter extends AbstractItemDescriptor {
    final FormPropertiesModel owner;

    FormDetailsAdapter(FormPropertiesModel owner) {
        this.owner = owner;
    }

    @Override
    public ItemLabel label() {
        return ItemLabel.of(owner.formDocument);
    }

    public void setLabel(ItemLabel label) {
    }

    public boolean isReadOnly() {
        return false;
    }

    public ItemName getFormValue() {
        return ItemName.of(owner.formDocument);
    }

    public void setFormValue(ItemName dialog) {
        // This needs a loaded document; isEnabled below reports false when there is none.
        owner.formDocument.setName(dialog);
        owner.fireModified();
    }

    public boolean isEnabled() {
        // The descriptor is enabled only while the owner is editable and formDocument is not null.
        return owner.isEditable() && (null != owner.formDocument);
    }

    public boolean isMultiSelect() {
        return false;
    }

    public Locale[] getLocales() {
        return owner.getLocales();
    }
}
