package com.misalia.basis.util.io;

import java.nio.charset.Charset;

/**
 * The settings that the client reads and writes a user's text file under: its encoding, with the
 * charset that the text is decoded in and the name that the messages show. Every {@link Encoding}
 * is one.
 */
public interface FileEncoding {

    TextEncoding getTextEncoding();

    Charset getCharset();

    String getName();
}
