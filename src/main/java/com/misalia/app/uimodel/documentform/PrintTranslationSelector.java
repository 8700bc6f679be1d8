/*
 * Lets a translation editor read and write the print settings' localized text: each call goes
 * straight to the owning PrintSettingsModel, and the form argument is never used.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.i18n.TranslationModel;
import com.misalia.basis.data.content.TextValue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.form.FormModel;
import java.util.Locale;

/**
 * The translation editor of the report format's text: reads and writes it through the print
 * settings model.
 */
class PrintTranslationSelector extends TranslationModel<LocalizedText> {
    final PrintSettingsModel owner;

    PrintTranslationSelector(PrintSettingsModel owner) {
        this.owner = owner;
    }

    public LocalizedText getTranslation(FormModel ref) {
        return owner.currentTranslation();
    }

    @Override
    public void setValue(FormModel ref, LocalizedText value) {
        owner.applyTranslation(value);
    }

    @Override
    public Locale[] getLocales(FormModel ref) {
        return owner.getLocaleArray();
    }

    @Override
    public boolean isEnabled(FormModel ref) {
        // The editor accepts input exactly while the owner reports itself editable.
        return owner.isEditable();
    }

    @Override
    public TextValue getValue(FormModel ref) {
        // Shows the same text that getTranslation returns.
        return this.getTranslation(ref);
    }
}
