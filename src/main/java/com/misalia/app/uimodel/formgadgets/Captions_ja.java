/*
 * Japanese bundle whose pairs come from the shared Captions table's Japanese column.
 */
package com.misalia.app.uimodel.formgadgets;

import java.util.ListResourceBundle;

public final class Captions_ja extends ListResourceBundle {
    private static final Object[][] CONTENTS = Captions.buildContents(Captions.LANG_JA);

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
