package com.misalia.basis.util.io;

/**
 * A text made fit to be a file name ({@link FileUtil#sanitizeFileName}).
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    public static String sanitize(final String name) {
        return FileUtil.sanitizeFileName(name);
    }
}
