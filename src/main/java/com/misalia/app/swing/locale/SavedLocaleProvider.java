/*
 * Supplies the locale saved in the core preferences under current_locale. The value is read once
 * at construction, so later preference changes are not seen by this instance.
 */
package com.misalia.app.swing.locale;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang3.LocaleUtils;

import com.misalia.basis.inject.CorePreferencesQualifier;
import com.misalia.basis.util.prefs.Preferences;

public class SavedLocaleProvider implements Provider<Locale> {

    private final String currentLocaleTag;

    @Inject
    SavedLocaleProvider(@CorePreferencesQualifier Preferences preferences) {
        currentLocaleTag = preferences.get("current_locale", "");
    }

    public Locale getLocale() {
        // An empty tag, which is also the fallback when the key is absent, yields null; otherwise
        // a tag such as en_US becomes language en, country US.
        if (currentLocaleTag.isEmpty()) return null;

        return LocaleUtils.toLocale(currentLocaleTag);
    }

    @Override
    public Locale get() {
        return getLocale();
    }
}
