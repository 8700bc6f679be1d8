package com.misalia.basis.logmessages.label;

/**
 * Resources of the blob log messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class LibraryLabel {

    public static final LibraryLabel INSTANCE = new LibraryLabel();

    private LibraryLabel() {
    }
}
