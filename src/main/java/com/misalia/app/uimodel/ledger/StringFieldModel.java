/*
 * UI model for a single TextSetting that exposes it as a text model through StringFieldBinding;
 * the setting is package-private so the binding can read and write it.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.TextModel;

public final class StringFieldModel extends com.misalia.app.common.model.UiModel {
    final com.misalia.app.common.config.TextSetting stringValue;
    private final TextModel stringField = new StringFieldBinding(this, this);

    public StringFieldModel(com.misalia.app.common.config.TextSetting stringValue, ModelContext parent) {
        super(parent);
        this.stringValue = stringValue;
    }

    public TextModel getStringField() {
        return this.stringField;
    }
}
