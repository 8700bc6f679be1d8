/*
 * Wraps a Preferences node at a path; forNode and forPath are equal factories, each making a new
 * instance per call.
 */
package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node.
 */
public class PreferenceStore extends Preferences {

    public PreferenceStore(final String path) {
        super(path);
    }

    public static PreferenceStore forNode(final String path) {
        return new PreferenceStore(path);
    }

    public static PreferenceStore forPath(final String path) {
        return new PreferenceStore(path);
    }
}
