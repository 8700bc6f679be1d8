/*
 * English bundle built from the shared caption table's English column, giving the same pairs as
 * the base bundle.
 */
package com.misalia.app.uimodel.contributor;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS =
        Captions.buildContents(Captions.ENGLISH_COLUMN);
}
