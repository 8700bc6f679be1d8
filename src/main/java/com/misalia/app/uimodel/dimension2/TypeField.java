/*
 * Shows the current dimension's type as text by passing it through the owner's translator. With no
 * current dimension the translator receives null, and its result is cast to String.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.ComputedStringProperty;

class TypeField extends ComputedStringProperty<String> {

    final DimensionModel owner;

    TypeField(final DimensionModel owner) {
        super();
        this.owner = owner;
    }

    public String getText() {
        final String text = (String) this.owner.translator.translate(
                this.owner.current == null ? null : this.owner.current.getType());
        return text;
    }

    public String getValue() {
        return this.getText();
    }
}
