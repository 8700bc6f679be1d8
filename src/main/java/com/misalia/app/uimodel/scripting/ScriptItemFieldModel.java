/*
 * Exposes the script item held by a ScriptItemModel as one property, with a label and a
 * DialogFactory value both derived from that item. Reads and writes go straight to the owner's
 * item field, so they always see whatever load, apply or reloadItem last stored there. Setting a
 * value also marks the owner modified. The value is reported editable only while the owner is in
 * editing mode and an item is loaded.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.basis.ui.property.DialogFactory;
import com.misalia.basis.ui.property.PropertyLabel;

import java.util.Locale;

final class ScriptItemFieldModel extends com.misalia.basis.ui.property.AbstractProperty {
    final ScriptItemModel owner;

    ScriptItemFieldModel(ScriptItemModel owner) {
        super();

        this.owner = owner;
    }

    @Override
    public PropertyLabel label() {
        // Built anew from the current item on each call, so a reloaded item shows at once without
        // any cached copy.
        return PropertyLabel.of(owner.item);
    }

    public void setLabel(PropertyLabel label) { }

    public boolean isLabelEditable() { return false; }

    public DialogFactory getValue() {
        return DialogFactory.of(owner.item);
    }

    public void setValue(DialogFactory value) {
        owner.item.setDialogFactory(value);
        owner.markModified();
    }

    public boolean isValueEditable() {
        return owner.isEditable() && owner.item != null;
    }

    public boolean isRequired() { return false; }

    public Locale[] getAvailableLocales() { return owner.getLocales(); }
}
