package com.misalia.basis.ui.text;

import com.misalia.basis.util.text.TextUtil;

/**
 * Texts of values as the client's labels and settings show them.
 */
public final class Texts {

    private Texts() {
    }

    /** The text of the value, "" for null: what a label shows. */
    public static String toDisplayText(Object value) {
        return TextUtil.valueOf(value);
    }

    /** The text of a label or name as a table shows it: its toString, null for null. */
    public static String toText(Object value) {
        return TextUtil.toText(value);
    }

    /** The text that keeps an id in the settings: its toString, null for null. */
    public static String toIdText(Object id) {
        return TextUtil.toText(id);
    }
}
