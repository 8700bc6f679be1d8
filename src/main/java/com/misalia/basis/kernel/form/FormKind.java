package com.misalia.basis.kernel.form;

import java.util.Locale;

/**
 * How a form is specified: by a simple spec, or by a full spec of axes and cells.
 */
public enum FormKind {
    SIMPLE("Simple form", "簡易帳票"),
    FULL("Full form", "帳票");

    private final String english;
    private final String japanese;

    FormKind(String english, String japanese) {
        this.english = english;
        this.japanese = japanese;
    }

    /**
     * The kind's name in the locale's language (Japanese or, for any other language, English);
     * an empty string for no kind.
     */
    public static String getCaption(FormKind kind, Locale locale) {
        if (kind == null) {
            return "";
        }
        return locale != null && Locale.JAPANESE.getLanguage().equals(locale.getLanguage()) ? kind.japanese : kind.english;
    }
}
