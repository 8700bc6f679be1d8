package com.misalia.app.common.format;

import com.misalia.basis.util.text.TextUtil;

/**
 * Reads the title of a record as its editor takes it: one line, without surrounding white space.
 */
public final class ContentFormatter {

    private ContentFormatter() {
    }

    /** The title entered; null stays null. */
    public static String parse(String text) {
        return TextUtil.trim(text);
    }
}
