/*
 * Exposes NewItemTableModel's label as a string model property. getValue and setValue read and
 * write owner.label directly, so this property stores no value of its own. setValue casts its
 * argument, so a value that is not a String throws ClassCastException.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.ModelProperty;
import com.misalia.app.common.binding.FormModel;

class LabelFieldModel extends ModelProperty<String> {

    public LabelFieldModel(NewItemTableModel parent, FormModel parentModel) {
        super(parentModel);
        owner = parent;
    }

    public String getLabel() {
        return owner.label;
    }

    public void setLabel(String label) {
        owner.label = label;
    }

    public void setValue(Object value) {
        setLabel((String) value);
    }

    @Override
    public Object getValue() {
        return getLabel();
    }

    final NewItemTableModel owner;
}
