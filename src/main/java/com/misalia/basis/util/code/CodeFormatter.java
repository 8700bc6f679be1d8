package com.misalia.basis.util.code;

/**
 * Formats codes for display.
 */
public final class CodeFormatter {

    private CodeFormatter() {
    }

    /** @return the text of the code; null gives null. */
    public static String format(Object code) {
        return code == null ? null : code.toString();
    }
}
