package com.misalia.app.uimodel.files;

import java.io.File;
import java.io.IOException;

/**
 * Files in the temporary folder that the client writes for other programs to open (an exported
 * table); they are deleted when the client ends.
 */
public class TempFiles {

    private final File folder = new File(System.getProperty("java.io.tmpdir"));

    /** A new file of the name in the temporary folder (an older one of that name is replaced). */
    public File createFile(String name) throws IOException {
        final File file = new File(folder, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot replace " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        file.deleteOnExit();
        return file;
    }

    /** A new file of a unique name with the prefix and suffix in the temporary folder. */
    public File createTempFile(String prefix, String suffix) throws IOException {
        final File file = File.createTempFile(prefix, suffix, folder);
        file.deleteOnExit();
        return file;
    }
}
