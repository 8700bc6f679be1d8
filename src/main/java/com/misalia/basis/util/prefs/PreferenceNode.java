package com.misalia.basis.util.prefs;

/**
 * The user's preferences under one node (the column widths of the document tables, the minimum
 * severity shown): {@link Preferences}.
 */
public class PreferenceNode extends Preferences {

    public PreferenceNode(final String path) {
        super(path);
    }

    public static PreferenceNode forPath(final String path) {
        return new PreferenceNode(path);
    }
}
