/*
 * Exposes the owning ItemFormModel's label field as a model property: getValue and setValue read
 * and write owner.label directly.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.FormModel;
import com.misalia.app.common.binding.ModelProperty;

class LabelBinding extends ModelProperty<String> {

    final ItemFormModel owner;

    public LabelBinding(ItemFormModel owner, FormModel model) {
        super(model);
        this.owner = owner;
    }

    public String getLabel() {
        return owner.label;
    }

    public void setLabel(String label) {
        owner.label = label;
    }

    /**
     * Any value other than a String or null fails the cast.
     */
    public void setValue(Object value) {
        setLabel((String) value);
    }

    @Override
    public Object getValue() {
        return getLabel();
    }
}
