/*
 * Japanese bundle for the font menu captions. It pairs each key with the Japanese column of the
 * Captions table, built once at class load.
 */
package com.misalia.app.swing.font;

import java.util.ListResourceBundle;

/**
 * Japanese captions.
 */
public final class Captions_ja extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The generated resource bundle.
     */
    private static final Object[][] contents = Captions.buildContents(Captions.JAPANESE_COLUMN);
}
