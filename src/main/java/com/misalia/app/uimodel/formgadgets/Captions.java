/*
 * English captions built at class load from a shared table. Each row holds a key followed by one
 * text per language.
 */
package com.misalia.app.uimodel.formgadgets;

import java.util.ListResourceBundle;

/**
 * Captions for UI
 */
public final class Captions extends ListResourceBundle {
    public static final String ALL_PACKAGES_KEY = "list.item.all.packages";

    /**
     * English - Japanese
     */
    private static final Object[][] ENTRIES = {
        { ALL_PACKAGES_KEY, "(All Packages)", "(全パッケージ)" },
    };

    protected static final int LANG_EN = 1;
    protected static final int LANG_JA = 2;

    /**
     * language is a column index into each ENTRIES row, so only LANG_EN (1) or LANG_JA (2) is
     * valid. Any other value throws ArrayIndexOutOfBoundsException. Each result row becomes a
     * key-and-text pair, as ListResourceBundle expects.
     */
    protected static final Object[][] buildContents(int language) {
        Object[][] result = new Object[ENTRIES.length][2];

        for (int i = 0; i < ENTRIES.length; ++i) {
            result[i][0] = ENTRIES[i][0];
            result[i][1] = ENTRIES[i][language];
        }

        return result;
    }

    private static final Object[][] CONTENTS = buildContents(LANG_EN);

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
