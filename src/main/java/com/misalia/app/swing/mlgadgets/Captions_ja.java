/*
 * Japanese resource bundle whose entries come from the Japanese column of the shared Captions
 * table.
 */
package com.misalia.app.swing.mlgadgets;

import java.util.ListResourceBundle;

public class Captions_ja extends ListResourceBundle
{
    @Override public Object[][] getContents()
    {
        return JAPANESE_CONTENTS;
    }

    /**
     * Built once at class load and returned on every getContents call.
     */
    private static final Object[][] JAPANESE_CONTENTS=Captions.buildContents(Captions.JAPANESE_COLUMN);
}
