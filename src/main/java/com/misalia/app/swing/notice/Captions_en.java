/*
 * Serves the English column of the shared Captions table, built once when the class loads, under
 * the _en locale suffix.
 */
package com.misalia.app.swing.notice;

import java.util.ListResourceBundle;

/**
 * 言語リソースの実装です。
 *
 * 英語を取得します。
 *
 */
public class Captions_en extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = Captions.buildContents(Captions.ENGLISH_INDEX);

}
