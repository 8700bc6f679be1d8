/*
 * English bundle built from column 1 of the shared caption table, with the same pairs as the base
 * bundle.
 */
package com.misalia.app.swing.basicadmin;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = Captions.buildContents(Captions.ENGLISH_COLUMN);
}
