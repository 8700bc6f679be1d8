/*
 * Serves the Japanese column of Captions' shared caption table, built once when this class
 * initializes, as the Japanese-locale bundle.
 */
package com.misalia.app.swing.translationtable;

import java.util.ListResourceBundle;

/**
 * Represents a provider of Japanese captions.
 */
public final class Captions_ja extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return contents;
    }
    private static final Object[][] contents =
            Captions.buildContents(Captions.JAPANESE_COLUMN);
}// Captions_ja
