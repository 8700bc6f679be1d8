package com.misalia.app.common.ui;

import com.misalia.app.common.components.FileExtensionFilter;

/**
 * A file chooser filter for one file type, as a document's import and export menu makes it: see
 * {@link FileExtensionFilter}.
 */
public final class ExtensionFilter extends FileExtensionFilter {

    /**
     * @param extension the extension without the dot, e.g. "csv"
     */
    public ExtensionFilter(String extension, String description) {
        super(extension, description);
    }
}
