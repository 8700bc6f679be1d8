package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/**
 * The loop spec's title expression field: shows the title, and stores what is typed into it
 * while the spec may be edited.
 */
class LocalizedTextAccessor extends TextBinding<LocalizedText> {

    final LedgerFieldModel owner;

    LocalizedTextAccessor(LedgerFieldModel owner) {
        this.owner = owner;
    }

    @Override
    public LocalizedText getPreference(Binding binding) {
        return owner.getLedgerValue();
    }

    @Override
    public void setPreference(Binding binding, LocalizedText value) {
        owner.setLedger(value);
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
