package com.misalia.basis.util.io;

import java.io.File;

/**
 * Files as path texts.
 */
public final class FilePaths {

    private FilePaths() {
    }

    /** The absolute path of the file; null for none. */
    public static String asString(final File file) {
        return file == null ? null : file.getAbsolutePath();
    }
}
