package com.misalia.basis.util.io;

import java.io.File;

/**
 * Path texts as files.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** The file of the path; null for none. */
    public static File toFile(final String path) {
        return path == null ? null : new File(path);
    }
}
