package com.misalia.app.common.files;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser filters that the import and export dialogs share.
 */
public final class FileFilters {

    /** Shows folders only, for choosing a folder. */
    public static final FileFilter DIRECTORIES = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return file.isDirectory();
        }

        @Override
        public String getDescription() {
            return "Folders";
        }
    };

    private FileFilters() {
    }
}
