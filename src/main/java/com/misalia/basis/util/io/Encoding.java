package com.misalia.basis.util.io;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The encoding the client reads and writes a user's text files in (CSV import and export), as
 * the user chooses it in the menu: one of two {@link TextEncoding}s.
 */
public enum Encoding implements com.misalia.basis.util.metrics.MetricSet {
    SHIFT_JIS(TextEncoding.SJIS),
    UTF_8(TextEncoding.UTF8)
    ;

    /** The encoding a file is written in when the user has chosen none. */
    public static final Encoding DEFAULT = SHIFT_JIS;

    /** The default, as the settings read it. */
    public static final Encoding ShiftJisEncoding = SHIFT_JIS;

    /** UTF-8, as the menus read it. */
    public static final Encoding Utf8Encoding = UTF_8;

    /** The encoding of the constant name ("SHIFT_JIS") or of the charset name; null when none. */
    public static Encoding find(final String name) {
        if (name == null) {
            return null;
        }
        for (final Encoding encoding : values()) {
            if (encoding.name().equals(name) || encoding.getCharset().aliases().contains(name)
                    || encoding.getCharsetName().equalsIgnoreCase(name)) {
                return encoding;
            }
        }
        return null;
    }

    public static Encoding fromName(final String name) {
        return find(name);
    }

    private final TextEncoding textEncoding;

    private Encoding(final TextEncoding textEncoding) {
        this.textEncoding = textEncoding;
    }

    public TextEncoding getTextEncoding() {
        return textEncoding;
    }

    public Charset getCharset() {
        return textEncoding.getCharset();
    }

    public Charset charset() {
        return getCharset();
    }

    public String getCharsetName() {
        return getCharset().name();
    }

    /** The name of the encoding in the default locale, as a message shows it. */
    public String getName() {
        return getDisplayName();
    }

    /** The name of the encoding in the default locale, as a message shows it. */
    public String getDisplayName() {
        return getDisplayName(Locale.getDefault());
    }

    public String getDisplayName(final Locale locale) {
        return textEncoding.getLocalizedNames().getText(locale);
    }
}
