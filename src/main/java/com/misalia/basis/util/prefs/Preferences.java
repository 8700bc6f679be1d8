package com.misalia.basis.util.prefs;

import java.io.File;

import com.misalia.basis.util.preferences.FilePreferences;

/**
 * The user's preferences under one node (a package path such as "com/misalia/app"), kept in the
 * preferences file of the user's application directory ({@link FilePreferences}).
 */
public class Preferences {

    private final FilePreferences store;

    public Preferences(final String path) {
        this.store = FilePreferences.forPackage(path);
    }

    public static Preferences forNode(final String path) {
        return new Preferences(path);
    }

    public static Preferences forPath(final String path) {
        return new Preferences(path);
    }

    /** The user's application directory, which holds the preferences file. */
    public static File getDirectory() {
        return new File(FilePreferences.getStorageDirectory());
    }

    /** The stored value of the key, or the default when none is stored. */
    public String get(final String key, final String defaultValue) {
        return store.getString(key, defaultValue);
    }

    /** Stores the value of the key; null removes it. */
    public void put(final String key, final String value) {
        store.putString(key, value);
    }

    public String getString(final String key, final String defaultValue) {
        return get(key, defaultValue);
    }

    public void putString(final String key, final String value) {
        put(key, value);
    }

    /** Removes every value stored under this node. */
    public void clear() {
        store.clear();
    }
}
