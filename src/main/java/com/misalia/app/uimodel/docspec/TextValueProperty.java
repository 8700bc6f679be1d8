/*
 * String property over a text spec's text. setValue writes to the spec, and getValue reads it back
 * through getCurrentText, which returns null when no text is set.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class TextValueProperty extends StringProperty<String> {
    final TextFieldModel owner;

    public TextValueProperty(TextFieldModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public void setValue(String value) {
        this.owner.settings.setText(value);
    }

    public String getCurrentText() {
        return this.owner.settings.getText() == null ? null : this.owner.settings.getText();
    }

    public String getValue() {
        return getCurrentText();
    }
}
