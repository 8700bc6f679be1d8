package com.misalia.app.common.files;

import com.misalia.app.common.components.FileExtensionFilter;

/**
 * A file chooser filter for one file type, as the import, export and licence dialogs make it: see
 * {@link FileExtensionFilter}.
 */
public final class FileTypeFilter extends FileExtensionFilter {

    /**
     * @param extension the extension without the dot, e.g. "csv"
     */
    public FileTypeFilter(String extension, String description) {
        super(extension, description);
    }
}
