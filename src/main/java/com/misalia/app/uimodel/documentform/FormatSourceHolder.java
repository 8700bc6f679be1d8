package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * The header's format text as its field reads and writes it through the panel.
 */
class FormatSourceHolder implements ValueHolder<LocalizedText> {

    final DocumentSettingsPanel owner;

    FormatSourceHolder(final DocumentSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public LocalizedText getValue() {
        return owner.getFormat();
    }

    @Override
    public void setValue(final LocalizedText value) {
        owner.setFormat(value);
    }

    @Override
    public boolean isEditable() {
        return owner.isEditable();
    }
}
