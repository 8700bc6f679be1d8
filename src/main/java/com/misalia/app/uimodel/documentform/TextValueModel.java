/*
 * Editable text value that reads and writes the owner document's text; the editor settings are
 * handed to the EditableValue superclass.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.EditableValue;
import com.misalia.app.common.model.SettingsModel;

class TextValueModel extends EditableValue<String> {

    public TextValueModel(FormViewModel owner, SettingsModel editorSettings) {
        super(editorSettings);
        this.owner = owner;
    }

    final FormViewModel owner;

    @Override
    public String getText() {
        return this.owner.document.getText();
    }

    @Override
    public void setText(String value) {
        this.owner.document.setText(value);
    }

}
