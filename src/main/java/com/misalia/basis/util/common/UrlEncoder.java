package com.misalia.basis.util.common;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Texts as they go into a URL's query: each character that is not allowed there encoded in UTF-8.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    /** The text encoded for a URL's query; null stays null. */
    public static String encode(final String text) {
        return text == null ? null : URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
