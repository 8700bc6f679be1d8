/*
 * Exposes the owning ItemFormModel's name field as a model property: getValue and setValue read
 * and write owner.name directly.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.FormModel;
import com.misalia.app.common.binding.ModelProperty;

class NameBinding extends ModelProperty<String> {

    final ItemFormModel owner;

    public NameBinding(ItemFormModel owner, FormModel model) {
        super(model);
        this.owner = owner;
    }

    public String getName() {
        return owner.name;
    }

    public void setName(String name) {
        owner.name = name;
    }

    /**
     * Any value other than a String or null fails the cast.
     */
    public void setValue(Object value) {
        setName((String) value);
    }

    @Override
    public Object getValue() {
        return getName();
    }
}
