package com.misalia.basis.util.io;

import com.misalia.basis.label.BaseLocalizedText;

import java.nio.charset.Charset;

/**
 * Text encoding
 *
 */
public enum TextEncoding implements com.misalia.core.util.text.Encoding {
    UTF8("UTF-8", new BaseLocalizedText(new String[][]{{"en", "UTF-8"}, {"ja", "UTF-8"}})),

    /**
     * Uses the same UTF-8 charset as UTF8; only the BOM differs.
     */
    UTF8_BOM("UTF-8", new byte[]{-17, -69, -65}, new BaseLocalizedText(new String[][]{{"en", "UTF-8 with BOM"}, {"ja", "UTF-8 with BOM"}})),

    UTF16LE("UTF-16LE", new byte[]{-1, -2}, new BaseLocalizedText(new String[][]{{"en", "UTF-16LE"}, {"ja", "UTF-16LE"}})),

    SJIS("Windows-31J", new BaseLocalizedText(new String[][]{{"en", "Japanese (Shift_JIS)"}, {"ja", "日本語 (Shift_JIS)"}}));

    /** Shift_JIS, as the menus offer it. */
    public static final TextEncoding SHIFT_JIS = SJIS;

    /** The encoding of the CSV files and scripts that the clients write when the user chose none (as {@link Encoding#DEFAULT}). */
    public static final TextEncoding DEFAULT = SJIS;

    /**
     * Matches enum constant names such as UTF8_BOM, not charset names. A null or unknown name
     * gives null.
     */
    public static final TextEncoding fromName(final String name) {
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (final RuntimeException e) {
            return null;
        }
    }

    private final Charset charset;

    private final byte[] bom;

    private final BaseLocalizedText localizedNames;

    /**
     * Internal constructor
     *
     * @param charsetName
     * @param localizedNames
     */
    TextEncoding(final String charsetName, final BaseLocalizedText localizedNames) {
        // Encodings without a BOM get an empty array, so writeBom writes nothing for them.
        this(charsetName, new byte[]{}, localizedNames);
    }

    TextEncoding(final String charsetName, final byte[] bom, final BaseLocalizedText localizedNames) {
        // An unsupported charset name fails here, during enum initialization.
        this.charset = Charset.forName(charsetName);
        this.bom = bom;
        this.localizedNames = localizedNames;
    }

    /**
     * @return the localized display names of this encoding.
     */

    public BaseLocalizedText getLocalizedNames() {
        return this.localizedNames;
    }

    public Charset getCharset() {
        return this.charset;
    }

    public byte[] getBom() {
        // Returns a copy so callers cannot change the shared prefix.
        return this.bom.clone();
    }

    /** The charset. */
    public Charset charset() {
        return getCharset();
    }

    /** The bytes written before the text. */
    public byte[] getPreamble() {
        return getBom();
    }

    /** The bytes written before the text. */
    public byte[] preamble() {
        return getBom();
    }

    /** The encoding's name in the default locale, as a message shows it. */
    public String displayName() {
        return this.localizedNames.textFor(java.util.Locale.getDefault());
    }
}
