package com.misalia.basis.text.format;

import com.misalia.basis.util.io.Encoding;

/**
 * The format that the files of a loaded item (a dimension's member files) are read and written in:
 * their encoding.
 */
public class FormatSetting {

    /** The encoding that texts are written in by default. */
    public static final FormatSetting DEFAULT = new FormatSetting(Encoding.DEFAULT);

    private final Encoding encoding;

    public FormatSetting(Encoding encoding) {
        this.encoding = encoding;
    }

    /** The setting of the item; the default while there is none (nothing is loaded). */
    public static FormatSetting of(LabelSetting.Source source) {
        return source == null ? DEFAULT : source.getFormatSetting();
    }

    public Encoding getEncoding() {
        return this.encoding;
    }

    /** Whether the files are written in the default encoding. */
    public boolean isDefault() {
        return this.encoding == Encoding.DEFAULT;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FormatSetting && this.encoding == ((FormatSetting) other).encoding;
    }

    @Override
    public int hashCode() {
        return this.encoding.hashCode();
    }

    @Override
    public String toString() {
        return this.encoding.getDisplayName();
    }
}
