package com.misalia.basis.ui.util.encoding;

import com.misalia.basis.util.io.Encoding;

/**
 * The UTF-8 text encoding of the menus: {@link Encoding#UTF_8}.
 */
public final class Utf8Encoding {

    private Utf8Encoding() {
    }

    public static Encoding getInstance() {
        return Encoding.UTF_8;
    }
}
