package com.misalia.core.i18n.translation;

import java.util.Locale;

/**
 * The translation of what a screen edits, as its translation panel binds it: the scope and the
 * settings, each with whether it may change, and the locales offered.
 */
public interface TranslationSource {

    TranslationScope getScope();

    void setScope(TranslationScope scope);

    boolean isScopeEditable();

    TranslationSettings getSettings();

    void setSettings(TranslationSettings settings);

    boolean isSettingsEditable();

    /** Whether the panel offers the participants' own translation. */
    boolean isCustomizable();

    Locale[] getLocales();
}
