/*
 * English bundle, returning key/caption pairs built from column 1 of the shared Captions table.
 */
package com.misalia.app.swing.ledgermask;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents = Captions.buildRows(Captions.englishColumn);
}
