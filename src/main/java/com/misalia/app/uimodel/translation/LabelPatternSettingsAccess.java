package com.misalia.app.uimodel.translation;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;
import com.misalia.core.i18n.text.AbstractLocalizedEditor;

import java.util.Locale;

/**
 * Exposes the current translation table's label and names to the editor's label and name form. The
 * label is the table's and cannot be changed.
 */
final class LabelPatternSettingsAccess extends AbstractLocalizedEditor {

    final LabelPatternEditor owner;

    LabelPatternSettingsAccess(LabelPatternEditor owner) {

        super();

        this.owner = owner;
    }

    @Override
    public TextKey getKey() {

        return TextKey.of(this.owner.currentOption);
    }

    /**
     * Does nothing; isKeyEditable reports false.
     */
    public void setKey(TextKey key) {
    }

    public boolean isKeyEditable() {

        return false;
    }

    public LocalizedString getTexts() {

        return this.owner.currentOption == null ? null : this.owner.currentOption.getName();
    }

    /**
     * Writes into the loaded table and marks the editor modified so the change can be saved.
     */
    public void setTexts(LocalizedString texts) {

        this.owner.currentOption.setName(texts);
        this.owner.markModified();
    }

    public boolean isEditable() {

        return this.owner.isEditable();
    }

    public boolean isRequired() {

        return false;
    }

    public Locale[] getLocales() {

        return this.owner.getLocales();
    }
}
