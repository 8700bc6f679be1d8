/*
 * Binds a text value to the OptionsModel's document text, reading and writing it directly. It is
 * available only when the owner is editable and the document is enabled, and get returns the same
 * string as getText.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.EditableValue;
import com.misalia.app.common.model.SettingsModel;

class TextFieldModel extends EditableValue<String> {
    final OptionsModel owner;

    public TextFieldModel(OptionsModel owner, SettingsModel settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public boolean isAvailable() {
        // Editability is checked first; a document that is enabled but not editable still leaves
        // the field unavailable.
        if (!owner.isEditable()) {
            return false;
        }
        return owner.document.isEnabled();
    }

    @Override
    public String getText() {
        return owner.document.getText();
    }

    @Override
    public void setValue(String text) {
        owner.document.setText(text);
    }

    @Override
    public Object get() {
        // Delegates to getText, so both accessors always return the same document text.
        return getText();
    }
}
