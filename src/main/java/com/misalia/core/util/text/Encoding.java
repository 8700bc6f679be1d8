package com.misalia.core.util.text;

import java.nio.charset.Charset;

/**
 * A text encoding as the export writes files in it (a
 * {@link com.misalia.basis.util.io.TextEncoding}).
 */
public interface Encoding {

    Charset getCharset();
}
