/*
 * Binds a Preferences node to a path; forNode and forPath do the same thing, each returning a
 * fresh PreferenceStore2 per call.
 */
package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node.
 */
public class PreferenceStore2 extends Preferences {

    public PreferenceStore2(final String path) {
        super(path);
    }

    public static PreferenceStore2 forNode(final String path) {
        return new PreferenceStore2(path);
    }

    public static PreferenceStore2 forPath(final String path) {
        return new PreferenceStore2(path);
    }
}
