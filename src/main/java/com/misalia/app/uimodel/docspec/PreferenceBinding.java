/*
 * Lets a localized-text editor show and change the label of the presenter's selected parameter
 * entry. The Binding argument is never used, and every call goes to the presenter.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Locale;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.types.base.LocalizedObject;

class PreferenceBinding extends TextBinding<LocalizedText> {
    final ParameterSpecPresenter presenter;

    PreferenceBinding(ParameterSpecPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LocalizedText getPreference(Binding binding) {
        return presenter.getCurrentValue();
    }

    @Override
    public void setPreference(Binding binding, LocalizedText value) {
        presenter.setValue(value);
    }

    @Override
    public Locale[] getLocales(Binding binding) {
        return presenter.getLocales();
    }

    @Override
    public boolean isPreferenceEnabled(Binding binding) {
        // Editable only while the presenter is editable and an entry is selected, which matches
        // setValue doing nothing when no entry is selected.
        return presenter.isEditable() && presenter.getSelectedSpec() != null;
    }

    @Override
    public LocalizedObject getPreferenceValue(Binding binding) {
        // Returns the same value as getPreference, typed as a LocalizedObject.
        return getPreference(binding);
    }
}
