package com.misalia.app.common.components;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files with one extension.
 */
public class FileExtensionFilter extends FileFilter {

    private final String suffix;

    private final String description;

    /**
     * @param extension the extension without the dot, e.g. "pdf"
     */
    public FileExtensionFilter(String extension, String description) {
        this.suffix = "." + extension.toLowerCase(Locale.ROOT);
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase(Locale.ROOT).endsWith(this.suffix);
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
