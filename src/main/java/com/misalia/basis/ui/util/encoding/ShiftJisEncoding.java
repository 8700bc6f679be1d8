package com.misalia.basis.ui.util.encoding;

import com.misalia.basis.util.io.Encoding;

/**
 * The Shift_JIS text encoding of the menus: {@link Encoding#SHIFT_JIS}.
 */
public final class ShiftJisEncoding {

    private ShiftJisEncoding() {
    }

    public static Encoding getInstance() {
        return Encoding.SHIFT_JIS;
    }
}
