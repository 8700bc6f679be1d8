/*
 * Exposes the owning form model's name field as a bindable string property: written values are
 * stored unchanged and reads return the field's current contents.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ModelProperty;
import com.misalia.app.common.binding.SettingsModel;

/**
 * The <code>name</code> property.
 */
class NameProperty extends ModelProperty<String> {

    final FormModel owner;

    public NameProperty(FormModel owner, SettingsModel model) {
        super(model);
        this.owner = owner;
    }

    public String getName() {
        return owner.name;
    }

    @Override
    public void setValue(String value) {
        owner.name = value;
    }

    public Object getValue() {
        return getName();
    }

}
