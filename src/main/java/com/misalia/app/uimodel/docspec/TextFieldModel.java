/*
 * Editing model for a text spec. It exposes the spec's text through one TextValueProperty, which
 * reads and writes the package-visible settings field directly.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.TextSpec;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;

public final class TextFieldModel extends PropertyOwner {
    final TextSpec settings;
    private final ObservableValue textProperty = new TextValueProperty(this, this);

    public TextFieldModel(TextSpec settings, ModelContext context) {
        super(context);
        this.settings = settings;
    }

    public ObservableValue getTextProperty() {
        return this.textProperty;
    }
}
