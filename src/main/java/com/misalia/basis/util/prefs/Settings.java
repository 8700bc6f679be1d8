package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node (new Settings("com/misalia/app")).
 */
public class Settings extends Preferences {

    public Settings(final String path) {
        super(path);
    }

    public static Settings forNode(final String path) {
        return new Settings(path);
    }

    public static Settings forPath(final String path) {
        return new Settings(path);
    }
}
