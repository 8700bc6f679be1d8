/*
 * English caption bundle whose entries come from Captions.buildContents with the English column,
 * built once at class initialization.
 */
package com.misalia.app.swing.dimension;

import java.util.ListResourceBundle;

public final class Captions_en
    extends ListResourceBundle
{
    @Override public Object[][] getContents() {
        return CONTENTS;
    }
    private static final Object[][] CONTENTS =
        Captions.buildContents( Captions.COLUMN_ENGLISH);
}
