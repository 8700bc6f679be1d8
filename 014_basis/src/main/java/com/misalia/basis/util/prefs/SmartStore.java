package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node, under the name some client models use.
 */
public class SmartStore extends Preferences {

    public SmartStore(final String path) {
        super(path);
    }
}
