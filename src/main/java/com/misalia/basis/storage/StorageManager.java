package com.misalia.basis.storage;

import com.misalia.basis.util.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.inject.Singleton;

/**
 * The server's folder for the files that clients upload and download. The server makes it when it
 * starts; the files are named by the server and found again by that name.
 */
@Singleton
public class StorageManager {

    private File directory;

    /**
     * Makes a new, empty folder for the files; files of an earlier run are not kept.
     */
    public synchronized void initialize() {
        directory = FileUtil.createTempDirectory();
    }

    /**
     * @return a new empty file in the folder
     */
    public File createFile() {
        try {
            return File.createTempFile("transfer", ".dat", getDirectory());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @param name a name that createFile gave; only its last part counts
     * @return the file of that name in the folder
     */
    public File getFile(final String name) {
        return new File(getDirectory(), new File(name).getName());
    }

    private synchronized File getDirectory() {
        if (directory == null) {
            throw new IllegalStateException("The storage is not initialized");
        }
        return directory;
    }
}
