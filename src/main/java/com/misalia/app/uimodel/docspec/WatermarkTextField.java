/*
 * Binds a watermark spec's text as a string property, reading owner.source on every call, so it
 * works even though it is built before the owner assigns source.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

/**
 * Reads and writes the spec's text directly. getValue returns the same text.
 */
class WatermarkTextField extends StringProperty<String> {

    final WatermarkSettingsModel  owner;

    public WatermarkTextField(WatermarkSettingsModel parent,
        PropertyOwner v) {
        super(v);
        owner = parent;
    }

    public String getText() {
        return owner.source.getText();
    }

    @Override
    public void setValue(String t) {
        // Writes straight through, with no unchanged check and no change event fired here.
        owner.source.setText(t);
    }

    public String getValue() {
        return getText();
    }
}
