package com.misalia.basis.util.io;

/**
 * A text made fit to be a file name: each character a file system refuses ('\', '/', ':', '*',
 * '?', '"', '<', '>', '|') becomes '-', as {@link FileUtil#sanitizeFileName} does.
 */
public final class FileNames {

    private FileNames() {
    }

    public static String sanitize(final String name) {
        return FileUtil.sanitizeFileName(name);
    }

    public static String clean(final String name) {
        return FileUtil.sanitizeFileName(name);
    }

    public static String toSafeFileName(final String name) {
        return FileUtil.sanitizeFileName(name);
    }
}
