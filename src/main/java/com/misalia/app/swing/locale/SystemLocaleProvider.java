/*
 * Supplies the locale named by the fp.language system property, read once when the provider is
 * constructed.
 */
package com.misalia.app.swing.locale;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang3.LocaleUtils;

import com.misalia.basis.inject.CorePreferencesQualifier;
import com.misalia.basis.util.prefs.Preferences;

public class SystemLocaleProvider implements Provider<Locale> {

    private final String systemLocaleTag;

    @Inject SystemLocaleProvider(@CorePreferencesQualifier Preferences preferences) {
        systemLocaleTag = System.getProperty("fp.language");
    }

    public Locale getLocale() {
        // Returns null when the property is unset or empty; otherwise LocaleUtils parses the tag,
        // e.g. de_AT into language de and country AT, and a malformed tag raises
        // IllegalArgumentException.
        if (systemLocaleTag == null || systemLocaleTag.isEmpty()) return null;

        return LocaleUtils.toLocale(systemLocaleTag);
    }

    @Override
    public Locale get() {
        return getLocale();
    }
}
