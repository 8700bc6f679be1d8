/*
 * Adapts WatermarkOptionsPresenter to the TextBinding contract: each of the four callbacks ignores
 * its Binding argument and forwards to the same presenter, so value, locales and enabled state
 * come from one place.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Locale;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * Text binding for the unit indication of the report format; every call goes to the presenter.
 */
class OptionsPreferenceBinding extends TextBinding<LocalizedText> {
    final WatermarkOptionsPresenter presenter;

    OptionsPreferenceBinding(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LocalizedText getPreference(Binding binding) {
        return presenter.getPreference();
    }

    @Override
    public void setPreference(Binding binding, LocalizedText value) {
        // The value is handed on as is, with no equality or editability check at this level.
        presenter.setPreference(value);
    }

    @Override
    public Locale[] getLocales(Binding binding) {
        return presenter.getAvailableLocales();
    }

    @Override
    public boolean isPreferenceEnabled(Binding binding) {
        // The field can be edited only while the presenter reports itself editable.
        return presenter.isEditable();
    }
}
