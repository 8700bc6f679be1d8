package com.misalia.base.locale.settings;

import com.misalia.app.common.model.DimensionData;
import com.misalia.basis.util.io.Encoding;

/**
 * The format that the member files of a dimension are read and written in: their encoding (a {@link
 * com.misalia.basis.text.format.FormatSetting} of the dimension editor).
 */
public final class FormatSetting extends com.misalia.basis.text.format.FormatSetting {

    /** The encoding that texts are written in by default. */
    public static final FormatSetting DEFAULT = new FormatSetting(Encoding.DEFAULT);

    public FormatSetting(Encoding encoding) {
        super(encoding);
    }

    /** The setting of the data; the default while there is none. */
    public static FormatSetting of(DimensionData data) {
        return data == null ? DEFAULT : data.getFormatSetting();
    }
}
