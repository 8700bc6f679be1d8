/*
 * Japanese caption bundle: serves the key/Japanese pairs that Captions.buildContents projects from
 * the shared table.
 */
package com.misalia.app.swing.processdef;

import java.util.ListResourceBundle;

@SuppressWarnings({ "serial", "nls" })
public final class Captions_ja extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents = Captions.buildContents( Captions.JAPANESE_INDEX );
}
