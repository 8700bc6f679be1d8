/*
 * English caption bundle whose key-value pairs are built once, when the class is initialized, from
 * the English column of Captions; every lookup gets that same array.
 */
package com.misalia.app.swing.formdesign;

import java.util.ListResourceBundle;

/**
 * ラベル情報を保持する。
 *
 */
public final class Captions_en extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
    private static final Object[][] CONTENTS = Captions.buildContents(Captions.EN_COLUMN);
}
