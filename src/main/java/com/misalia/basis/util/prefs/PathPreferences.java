package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node.
 */
public class PathPreferences extends Preferences {

    public PathPreferences(final String path) {
        super(path);
    }
}
