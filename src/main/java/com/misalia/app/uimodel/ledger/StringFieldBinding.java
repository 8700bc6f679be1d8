/*
 * Text model bound to the TextSetting of its StringFieldModel: reads return the setting's text and
 * writes replace it. The untyped readValue and writeValue delegate to the typed getValue and
 * setValue, and writes are cast to String.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.AbstractTextModel;
import com.misalia.app.common.model.UiModel;

class StringFieldBinding extends AbstractTextModel<String> {
    final StringFieldModel owner;

    public StringFieldBinding(StringFieldModel owner, UiModel parent) {
        super(parent);
        this.owner = owner;
    }

    public void setValue(String value) {
        this.owner.stringValue.setText(value);
    }

    public String getValue() {
        return this.owner.stringValue.getText() == null ? null : this.owner.stringValue.getText();
    }

    public void writeValue(Object value) {
        this.setValue((String) value);
    }

    @Override
    public Object readValue() {
        return this.getValue();
    }
}
