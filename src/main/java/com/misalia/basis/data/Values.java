package com.misalia.basis.data;

import com.misalia.basis.document.Document;

/**
 * Turns the text of a definition document that a client read from a file into the document that
 * a request carries.
 */
public final class Values {

    private Values() {
    }

    /** The document of the text; null for none. */
    public static Document of(final String text) {
        return null == text ? null : Document.parse(text);
    }
}
