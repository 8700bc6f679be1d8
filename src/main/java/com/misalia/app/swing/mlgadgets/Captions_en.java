/*
 * English resource bundle whose entries come from the English column of the shared Captions table.
 */
package com.misalia.app.swing.mlgadgets;

import java.util.ListResourceBundle;

public class Captions_en extends ListResourceBundle
{
    @Override public Object[][] getContents()
    {
        return ENGLISH_CONTENTS;
    }

    /**
     * Built once at class load and returned on every getContents call.
     */
    private static final Object[][] ENGLISH_CONTENTS=Captions.buildContents(Captions.ENGLISH_COLUMN);
}
