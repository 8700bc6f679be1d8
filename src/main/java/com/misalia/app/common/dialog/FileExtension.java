package com.misalia.app.common.dialog;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A kind of file that a file chooser offers: the files whose names end with the extension (any
 * case), and the folders to walk to them.
 */
public class FileExtension extends FileFilter {

    private final String extension;
    private final String description;

    public FileExtension(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    @Override
    public String getDescription() {
        return description + " (*." + extension + ")";
    }
}
