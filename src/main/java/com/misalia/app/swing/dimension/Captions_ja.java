/*
 * Japanese caption bundle whose entries come from Captions.buildContents with the Japanese column,
 * built once at class initialization.
 */
package com.misalia.app.swing.dimension;

import java.util.ListResourceBundle;

public final class Captions_ja
    extends ListResourceBundle
{
    @Override public Object[][] getContents() {
        return CONTENTS;
    }
    private static final Object[][] CONTENTS =
        Captions.buildContents( Captions.COLUMN_JAPANESE);
}
