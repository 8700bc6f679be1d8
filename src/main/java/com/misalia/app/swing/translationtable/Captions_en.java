/*
 * Serves the English column of Captions' shared caption table, built once when this class
 * initializes, as the English-locale bundle.
 */
package com.misalia.app.swing.translationtable;

import java.util.ListResourceBundle;

/**
 * Represents a provider of English captions.
 */
public final class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return contents;
    }
    private static final Object[][] contents =
            Captions.buildContents(Captions.ENGLISH_COLUMN);
}// Captions_en
