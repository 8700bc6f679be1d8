package com.misalia.app.common.format;

/**
 * Reads the content of a record as its editor takes it: lines split by "\n" whatever the
 * platform's line ends.
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /** The content entered; null stays null. */
    public static String parse(String text) {
        return text == null ? null : text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
