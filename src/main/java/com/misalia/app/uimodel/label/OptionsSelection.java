/*
 * Read-only translation source for the view model's current table. Scope and settings come from
 * that table. Both setters discard their argument, in line with the editable flags returning
 * false, and the locales come from the view model.
 */
package com.misalia.app.uimodel.label;

import com.misalia.core.i18n.translation.TranslationSettings;

import java.util.Locale;

final class OptionsSelection extends com.misalia.core.i18n.translation.AbstractTranslationSource {
    final LabelPatternViewModel viewModel;

    OptionsSelection(LabelPatternViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public com.misalia.core.i18n.translation.TranslationScope getScope() {
        // The table is read on each call, so results follow the current choice; it is null when no
        // category is open.
        return com.misalia.core.i18n.translation.TranslationScope.of(viewModel.table);
    }

    public void setScope(com.misalia.core.i18n.translation.TranslationScope options) {
    }

    public boolean isScopeEditable() {
        return false;
    }

    public TranslationSettings getSettings() {
        return TranslationSettings.of(viewModel.table);
    }

    public void setSettings(TranslationSettings options) {
    }

    public boolean isSettingsEditable() {
        return false;
    }

    public boolean isCustomizable() {
        return false;
    }

    public Locale[] getLocales() {
        return viewModel.getLocales();
    }
}
