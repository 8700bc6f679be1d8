package com.misalia.basis.util.io;

import java.io.Reader;
import java.io.StringReader;

/**
 * Turns a document into text: a subclass writes it in writeDocument, and getReader hands the text
 * on. close (or abort, after a failure) drops the text.
 */
public abstract class Serializer {

    private StringBuilder text;

    protected abstract void writeDocument(Appendable output);

    /**
     * Writes the document on the first call; later calls read the same text again.
     */
    public Reader getReader() {
        if (text == null) {
            StringBuilder output = new StringBuilder();
            writeDocument(output);
            text = output;
        }
        return new StringReader(text.toString());
    }

    public void abort() {
        text = null;
    }

    public void close() {
        text = null;
    }
}
