package com.misalia.basis.util.prefs;

import javax.inject.Inject;

/**
 * The preferences of the application's node ("com/misalia/app") that the client's module binds
 * for every injected {@link PreferenceStore}.
 */
public class PreferenceStoreImpl extends PreferenceStore {

    /** The node of the application's preferences. */
    public static final String APPLICATION_NODE = "com/misalia/app";

    @Inject
    public PreferenceStoreImpl() {
        super(APPLICATION_NODE);
    }
}
