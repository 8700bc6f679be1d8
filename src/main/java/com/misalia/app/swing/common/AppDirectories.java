package com.misalia.app.swing.common;

import java.io.File;
import java.io.IOException;

/**
 * The folders where the client keeps its files.
 */
public final class AppDirectories {

    private AppDirectories() {
    }

    /** The folder of the client's logs (an import's log), made where it is missing. */
    public static File getLogDirectory() throws IOException {
        final File folder = new File(new File(System.getProperty("user.home"), ".misalia"), "logs");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }
}
