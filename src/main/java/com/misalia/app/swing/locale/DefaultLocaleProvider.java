/*
 * Builds a LocaleContext for injection by pairing the core preferences with a locale chosen from
 * two optional named bindings or the JVM default. Both get and direct calls to resolveLocale go
 * through the same choice.
 */
package com.misalia.app.swing.locale;

import java.util.Locale;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.inject.CorePreferencesQualifier;
import com.misalia.basis.util.prefs.Preferences;

public class DefaultLocaleProvider implements Provider<LocaleContext> {

    private Preferences preferences;
    private Optional<Locale> webLocale;
    private Optional<Locale> preferredLocale;

    /**
     * Either optional may be empty. The names decide which binding fills which slot, so swapping
     * them would swap their priority.
     */
    @Inject
    DefaultLocaleProvider(@CorePreferencesQualifier Preferences preferences,
                          @Named("app.locale_web") Optional<Locale> webLocale,
                          @Named("app.locale_preferred") Optional<Locale> preferredLocale) {
        this.preferences = preferences;
        this.webLocale = webLocale;
        this.preferredLocale = preferredLocale;
    }

    /**
     * A locale is always returned. The preferred locale wins, then the web locale, then the JVM
     * default. Each call creates a new LocaleContext over the same preferences.
     */
    public LocaleContext resolveLocale() {
        if (preferredLocale.isPresent()) {
            return new LocaleContext(preferences, preferredLocale.get());
        }
        if (webLocale.isPresent()) {
            return new LocaleContext(preferences, webLocale.get());
        }
        // The default is read on each call, so a change to the JVM default between calls shows up
        // in later contexts.
        return new LocaleContext(preferences, Locale.getDefault());
    }

    @Override
    public LocaleContext get() {
        return resolveLocale();
    }
}
