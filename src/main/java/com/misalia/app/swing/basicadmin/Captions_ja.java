/*
 * Japanese bundle built from column 2 of the shared caption table, picked by ResourceBundle lookup
 * for Japanese locales.
 */
package com.misalia.app.swing.basicadmin;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = Captions.buildContents(Captions.JAPANESE_COLUMN);
}
