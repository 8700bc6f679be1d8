package com.misalia.basis.module;

import com.google.inject.Provides;
import com.misalia.basis.inject.CorePreferencesQualifier;
import com.misalia.basis.util.prefs.Preferences;

import javax.inject.Singleton;

/**
 * The base library's module as a client program installs it: the thread pool, the log sinks and
 * the static members, without the database that only the server keeps, and the preferences of the
 * library's node, which hold the chosen locale.
 */
public class CoreModule extends BasisModule {

    public CoreModule() {
        super(false);
    }

    @Provides
    @Singleton
    @CorePreferencesQualifier
    Preferences corePreferences() {
        return Preferences.forPath("com/misalia/basis");
    }
}
