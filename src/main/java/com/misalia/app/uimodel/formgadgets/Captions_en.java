/*
 * English bundle whose pairs come from the shared Captions table's English column.
 */
package com.misalia.app.uimodel.formgadgets;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {
    private static final Object[][] CONTENTS = Captions.buildContents(Captions.LANG_EN);

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
