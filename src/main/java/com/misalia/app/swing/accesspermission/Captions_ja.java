/*
 * Japanese bundle: the shared rows projected onto their third column, with the same keys as the
 * base bundle.
 */
package com.misalia.app.swing.accesspermission;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {
    
    @Override public Object[][] getContents() { return contents; }
    
    private static final Object[][] contents = Captions.buildContents(
            Captions.JAPANESE_COLUMN);

}
