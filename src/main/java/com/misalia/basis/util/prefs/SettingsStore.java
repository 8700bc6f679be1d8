package com.misalia.basis.util.prefs;

import javax.inject.Inject;

/**
 * The preferences of the application's node ("com/misalia/app"), as the theme provider is given
 * them.
 */
public class SettingsStore extends Preferences {

    @Inject
    public SettingsStore() {
        super(PreferenceStoreImpl.APPLICATION_NODE);
    }
}
