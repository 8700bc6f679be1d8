/*
 * Streams submitted text from a Reader either through a parser, built with getSeparator's
 * character, into the handler that getTarget returns, or, when getTarget gives null, into
 * readDirect.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Reader;

/**
 * Superclass of submit implementation
 */
abstract class AbstractTextSubmission implements DocumentSource {


    /**
     * Null by default, which sends submit down the readDirect route.
     */
    com.misalia.basis.util.text.TextHandler getTarget() {
        return null;
    }

    protected char getSeparator() {
        return com.misalia.basis.util.text.Delimiter.DEFAULT.character();
    }

    /**
     * Read content directly from {@link java.io.Reader} when there is no target
     *
     * @param input submit data
     */
    void readDirect(Reader input) {
        // do nothing
    }

    @Override
    public com.misalia.basis.server.ServerResponse getResponse() {
        return null;
    }

    @Override
    public final void submit(Reader input) {
        com.misalia.basis.util.text.TextHandler target = getTarget();
        try {
            try {
                if (target == null) {
                    readDirect(input);
                } else {
                    com.misalia.basis.util.text.TextStreamParser writer = new com.misalia.basis.util.text.TextStreamParser(target, getSeparator());
                    // The target receives begin, then one append per character read, then end.
                    writer.begin();
                    int c;
                    // Reading stops at end of stream (-1).
                    while ((c = input.read()) != -1) {
                        writer.append((char) c);
                    }
                    writer.end();
                }
            } finally {
                // Closed even when parsing fails, so the caller's reader cannot be used again
                // after submit.
                input.close();
            }
        } catch (IOException e) {
            // Any IOException from reading or closing is printed and rethrown unchecked.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
