/*
 * Exposes the owning form model's title field as a bindable string property. Written values are
 * URL-encoded before they are stored, so reads return the encoded form rather than the text as
 * typed.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ModelProperty;
import com.misalia.app.common.binding.SettingsModel;
import com.misalia.basis.core.data.TitleKey;
import com.misalia.basis.util.encoding.UrlEncoder;

/**
 * Editable user-defined title.
 */
class TitleProperty extends ModelProperty<String> {

    final FormModel owner;

    TitleProperty(FormModel owner, SettingsModel model) {
        super(model);
        this.owner = owner;
    }

    public String getTitle() {
        return owner.title;
    }

    @Override
    public void setValue(String value) {
        owner.title = UrlEncoder.encode(value);
    }

    public Object getValue() {
        return getTitle();
    }
}
