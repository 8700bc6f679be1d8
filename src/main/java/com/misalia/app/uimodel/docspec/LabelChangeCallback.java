package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/**
 * The column/row title's expression field: shows the title, and stores what is typed into it
 * while the spec may be edited.
 */
class LabelChangeCallback extends TextBinding<LocalizedText> {

    final SettingsModel owner;

    LabelChangeCallback(SettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public LocalizedText getPreference(Binding binding) {
        return owner.currentValue();
    }

    @Override
    public void setPreference(Binding binding, LocalizedText value) {
        owner.applyValue(value);
    }

    @Override
    public Locale[] getLocales(Binding binding) {
        return owner.getAvailableLocales();
    }

    @Override
    public boolean isPreferenceEnabled(Binding binding) {
        return owner.isEditable();
    }
}
