package com.misalia.basis.util.prefs;

import javax.inject.Inject;

/**
 * The preferences of the application's node ("com/misalia/app"), as the browser's tabs are given
 * them.
 */
public class AppPreferences extends Preferences {

    @Inject
    public AppPreferences() {
        super(PreferenceStoreImpl.APPLICATION_NODE);
    }

    public AppPreferences(final String path) {
        super(path);
    }
}
