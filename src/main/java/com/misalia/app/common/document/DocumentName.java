/*
 * Wraps a document's name so that names compare, hash and print by their text.
 */
package com.misalia.app.common.document;

import java.io.Serializable;

/**
 * The name of a document (of a printed page).
 */
public final class DocumentName implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private DocumentName(String name) {
        this.name = name;
    }

    public static DocumentName of(String name) {
        return new DocumentName(name);
    }

    @Override
    public boolean equals(Object other) {
        // Both sides go through String.valueOf, so two null names are equal, and hashCode does the
        // same to stay consistent with equals.
        return other instanceof DocumentName && String.valueOf(name).equals(String.valueOf(((DocumentName) other).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
