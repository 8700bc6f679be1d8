package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.ModelProperty;
import com.misalia.app.common.binding.FormModel;

class NameFieldModel extends ModelProperty<String> {

    /**
     * Stores nothing itself: getName and setName go straight to owner.dimensionName, so the form
     * model holds the only copy.
     */
    public NameFieldModel(NewItemTableModel parent, FormModel parentModel) {
        super(parentModel);
        owner = parent;
    }

    public String getName() {
        return owner.dimensionName;
    }

    public void setName(String name) {
        owner.dimensionName = name;
    }

    public void setValue(Object value) {
        setName((String) value);
    }

    @Override
    public Object getValue() {
        return getName();
    }

    final NewItemTableModel owner;
}
