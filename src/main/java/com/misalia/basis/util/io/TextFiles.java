package com.misalia.basis.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads and writes a text file whole, in an encoding.
 */
public final class TextFiles {

    private TextFiles() {
    }

    /** The file's text; a failure to read it is thrown unchecked. */
    public static String read(final File file, final TextEncoding encoding) {
        try {
            return new String(Files.readAllBytes(file.toPath()), encoding.charset());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** Writes the text as the file's whole content. */
    public static void write(final File file, final String text, final TextEncoding encoding) throws IOException {
        Files.write(file.toPath(), text.getBytes(encoding.charset()));
    }
}
