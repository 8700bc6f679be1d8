package com.misalia.app.common.dimension;

/**
 * The layouts in which a dimension's members are exported as text: the first one (01.0) and the
 * current one (12.2). The chosen version is stored in the client's preferences under its name.
 */
public enum ExportFormatVersion {

    V01_0,
    V12_2;

    /** The version used while no other is chosen. */
    public static final ExportFormatVersion DEFAULT = V12_2;

    /**
     * The version whose name is the given text, or null when the text names none.
     */
    public static ExportFormatVersion parse(String text) {
        if (text == null) {
            return null;
        }
        for (ExportFormatVersion v : values()) {
            if (v.name().equals(text.trim())) {
                return v;
            }
        }
        return null;
    }
}
