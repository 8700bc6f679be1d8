package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node.
 */
public class SettingStore extends Preferences {

    public SettingStore(final String path) {
        super(path);
    }

    public static SettingStore forPath(final String path) {
        return new SettingStore(path);
    }
}
