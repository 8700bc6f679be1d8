/*
 * Translation source bound to the editor's current option. Scope and settings are read from that
 * option; the scope is fixed, while settings can be written back.
 */
package com.misalia.app.uimodel.label;

import com.misalia.core.i18n.translation.TranslationSettings;

import java.util.Locale;

final class LabelOptionsSelection extends com.misalia.core.i18n.translation.AbstractTranslationSource {
    final LabelPatternEditor editor;

    LabelOptionsSelection(LabelPatternEditor editor) {
        this.editor = editor;
    }

    @Override
    public com.misalia.core.i18n.translation.TranslationScope getScope() {
        return com.misalia.core.i18n.translation.TranslationScope.of(editor.currentOption);
    }

    /**
     * Scope changes are discarded, in line with isScopeEditable returning false.
     */
    public void setScope(com.misalia.core.i18n.translation.TranslationScope options) {
    }

    public boolean isScopeEditable() {
        return false;
    }

    public TranslationSettings getSettings() {
        return TranslationSettings.of(editor.currentOption);
    }

    public void setSettings(TranslationSettings options) {
        // Writing settings needs a current option and marks the editor modified, so the edit
        // counts as unsaved.
        editor.currentOption.setTranslationSettings(options);
        editor.markModified();
    }

    public boolean isSettingsEditable() {
        // Settings are editable only while the editor's enabled state is true and the option is
        // present and translatable. The null check comes before isTranslatable.
        return editor.enabledState.getValue() && editor.currentOption != null && editor.currentOption.isTranslatable();
    }

    public boolean isCustomizable() {
        return false;
    }

    public Locale[] getLocales() {
        return editor.getLocales();
    }
}
