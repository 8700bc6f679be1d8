/*
 * Japanese bundle built from the shared caption table's Japanese column, one key-text pair per
 * caption row.
 */
package com.misalia.app.uimodel.contributor;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS =
        Captions.buildContents(Captions.JAPANESE_COLUMN);
}
