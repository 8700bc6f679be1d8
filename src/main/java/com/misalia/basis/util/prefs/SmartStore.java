package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node.
 */
public class SmartStore extends Preferences {

    public SmartStore(final String path) {
        super(path);
    }
}
