package com.misalia.base.locale.settings;

import com.misalia.app.common.model.DimensionData;
import com.misalia.basis.util.io.Encoding;

/**
 * The format that the member files of a dimension are read and written in: their encoding.
 */
public final class FormatSetting {

    /** The encoding that texts are written in by default. */
    public static final FormatSetting DEFAULT = new FormatSetting(Encoding.DEFAULT);

    private final Encoding encoding;

    public FormatSetting(Encoding encoding) {
        this.encoding = encoding;
    }

    /** The setting of the data; the default while there is none. */
    public static FormatSetting of(DimensionData data) {
        return data == null ? DEFAULT : data.getFormatSetting();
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
