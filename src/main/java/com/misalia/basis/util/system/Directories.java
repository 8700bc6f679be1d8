package com.misalia.basis.util.system;

import java.io.File;

import com.misalia.basis.util.prefs.Preferences;

/**
 * The directories the client keeps its files in.
 */
public final class Directories {

    private Directories() {
    }

    /** The user's application directory (~/.fusionplace), which holds preferences and themes. */
    public static File getAppDirectory() {
        return Preferences.getDirectory();
    }
}
