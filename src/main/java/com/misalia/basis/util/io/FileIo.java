package com.misalia.basis.util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The client's text files in the encoding the user chose: a file read is stripped of the
 * encoding's byte order mark, a file written gets it. The work is {@link FileUtil}'s.
 */
public final class FileIo {

    private FileIo() {
    }

    /** The data of the file read in the encoding, without its byte order mark. */
    public static InputStream open(final InputStream source, final FileEncoding encoding) throws IOException {
        return FileUtil.skipBom(source, encoding.getTextEncoding());
    }

    /** The stream a file is written to in the encoding, after its byte order mark. */
    public static OutputStream open(final OutputStream target, final FileEncoding encoding) throws IOException {
        return FileUtil.writeBom(target, encoding.getTextEncoding());
    }

    public static InputStream decode(final InputStream source, final FileEncoding encoding) throws IOException {
        return open(source, encoding);
    }

    public static OutputStream wrap(final OutputStream target, final FileEncoding encoding) throws IOException {
        return open(target, encoding);
    }

    /** The text of the file, read as UTF-8. */
    public static String read(final File file) {
        return FileUtil.readFromFile(file);
    }

    public static String sanitizeFileName(final String name) {
        return FileUtil.sanitizeFileName(name);
    }
}
