package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node, under the name some client models use.
 */
public class PathPreferences extends Preferences {

    public PathPreferences(final String path) {
        super(path);
    }
}
