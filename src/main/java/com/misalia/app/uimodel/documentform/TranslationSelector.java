/*
 * Adapts a ParameterPanelModel to TranslationModel by delegating reads, writes and the locale list
 * to the owner.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.i18n.TranslationModel;
import com.misalia.basis.data.content.TextValue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.form.FormModel;

import java.util.Locale;

class TranslationSelector extends TranslationModel<LocalizedText> {
    final ParameterPanelModel owner;

    TranslationSelector(ParameterPanelModel owner) {
        this.owner = owner;
    }

    /**
     * The FormModel argument is not consulted, so every caller gets the owner's single
     * translation.
     */
    public LocalizedText getTranslation(FormModel ref) {
        return owner.getTranslation();
    }

    @Override
    public void setValue(FormModel ref, LocalizedText value) {
        owner.setTranslation(value);
    }

    @Override
    public Locale[] getLocales(FormModel ref) {
        return owner.getLocaleArray();
    }

    @Override
    public boolean isEnabled(FormModel ref) {
        // Same rule as TargetProperty: editing requires an editable owner and a selected spec.
        return owner.isEditable() && (owner.getSelectedSpec() != null);
    }

    @Override
    public TextValue getValue(FormModel ref) {
        // Returns the same LocalizedText as getTranslation, exposed as a TextValue.
        return this.getTranslation(ref);
    }
}
