/*
 * English caption bundle: serves the key/English pairs that Captions.buildContents projects from
 * the shared table.
 */
package com.misalia.app.swing.processdef;

import java.util.ListResourceBundle;

@SuppressWarnings({ "serial", "nls" })
public final class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents = Captions.buildContents( Captions.ENGLISH_INDEX );
}
