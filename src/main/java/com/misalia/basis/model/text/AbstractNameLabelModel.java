package com.misalia.basis.model.text;

import com.misalia.basis.label.Label;

/**
 * A label and name model whose label is its name key.
 */
public abstract class AbstractNameLabelModel implements NameLabelModel {

    protected AbstractNameLabelModel() {
    }

    @Override
    public Label label() {
        return Label.of(getName());
    }

    @Override
    public void setLabel(Label label) {
        setName(label);
    }
}
