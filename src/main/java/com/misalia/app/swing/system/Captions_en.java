/*
 * English-locale resource bundle whose contents come from Captions.buildContents with
 * Captions.columnEnglish, computed once at class initialization.
 */
package com.misalia.app.swing.system;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents
            = Captions.buildContents(Captions.columnEnglish);
}
