/*
 * Implements the label and name field over getRawText and getText, which the subclass supplies.
 * Writes are converted and handed to applyRawText or applyText. Each write first requires
 * isEditable, and the enabled state follows that same flag.
 */
package com.misalia.base.i18n.text;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A label-and-name field whose subclass applies the edits to its model's selected item.
 */
public abstract class AbstractTextModel implements TextModel {

    protected AbstractTextModel() {
    }

    protected abstract void applyRawText(RawText value);

    protected abstract void applyText(LocalizedText value);

    @Override
    public Label label() {
        final RawText text = getRawText();
        return null == text ? null : text.label();
    }

    @Override
    public void setLabel(final Label label) {
        // Checked before converting, so a non-editable field throws IllegalStateException and the
        // subclass never receives the value.
        checkEditable();
        applyRawText(RawText.of(label));
    }

    @Override
    public LocalizedString getName() {
        final LocalizedText text = getText();
        // The name is rebuilt from the text's pairs; a null text gives a null name.
        return null == text ? null : LocalizedString.fromPairs(text.toPairs());
    }

    @Override
    public void setName(final LocalizedString name) {
        checkEditable();
        applyText(null == name ? null : LocalizedText.of(name));
    }

    private void checkEditable() {
        if (!isEditable()) {
            throw new IllegalStateException("The field is not editable.");
        }
    }

    @Override
    public boolean isEnabled() {
        return isEditable();
    }

    @Override
    public boolean hasPendingChange() {
        // Each set hands its value straight to the subclass, so nothing is ever held back as a
        // pending change.
        return false;
    }
}
