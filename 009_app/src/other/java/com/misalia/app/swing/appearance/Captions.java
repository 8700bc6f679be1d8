/*
 * Supplies the appearance settings captions as a resource bundle: a key/English/Japanese table is
 * cut down to key/English pairs once, when the class initializes, and getContents hands those
 * pairs to the bundle lookup. The key constants are shared with the page classes in this package,
 * which use them as caption keys, labels and tooltips.
 */
package com.misalia.app.swing.appearance;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
    // 0 - code , 1 - English , 2 - Japanese
    protected static final int COLUMN_EN = 1;
    protected static final int COLUMN_JA = 2;
    static final String TITLE_KEY = "title.appearance";
    static final String THEMES_TITLE_KEY = "title.appearance.themes";
    static final String RESTART_INFO_KEY = "info.appearance.need_to_restart";
    static final String FONTS_TITLE_KEY = "title.appearance.fonts";
    static final String FONT_FAMILY_KEY = "title.appearance.fonts.family";
    static final String FONT_SIZE_KEY = "title.appearance.fonts.size";
    static final String CUSTOMIZE_THEMES_KEY = "title.appearance.customize_themes";
    static final String SHOW_ICONS_KEY = "title.appearance.customize_themes.tree_view.show_icons";
    static final String SHOW_ARROW_BUTTONS_KEY = "title.appearance.customize_themes.scroll_bar.show_arrow_buttons";

    @Override
    public Object[][] getContents() {
        // Returns the same pair array built at class load on every call, not a fresh copy.
        return CONTENTS;
    }

    /**
     * Index 0 of each row is the key and each later index is one language's caption; every row
     * needs a cell at any column passed to buildColumn.
     */
    private static final Object[][] ROWS = new Object[][]{
            {
                    TITLE_KEY,
                    "Appearance",
                    "外観",
            },
            {
                    THEMES_TITLE_KEY,
                    "Themes",
                    "テーマ",
            },
            {
                    RESTART_INFO_KEY,
                    "**You will need to restart the client program for the changes to take effect.**",
                    "**変更を有効にするには、クライアントプログラムを再起動する必要があります。**",
            },
            {
                    FONTS_TITLE_KEY,
                    "Fonts",
                    "フォント",
            },
            {
                    FONT_FAMILY_KEY,
                    "Family",
                    "ファミリー",
            },
            {
                    FONT_SIZE_KEY,
                    "Size",
                    "サイズ",
            },
            {
                    CUSTOMIZE_THEMES_KEY,
                    "Customize themes",
                    "テーマのカスタマイズ",
            },
            {
                    SHOW_ICONS_KEY,
                    "Show icons of tree views",
                    "ツリービューでアイコンを表示する",
            },
            {
                    SHOW_ARROW_BUTTONS_KEY,
                    "Show the arrow buttons of scroll bars",
                    "スクロールバーで矢印ボタンを表示する",
            }
    };

    /**
     * Must stay below ROWS, because static fields initialize in textual order and an earlier call
     * would read ROWS while it is still null.
     */
    private static final Object[][] CONTENTS = buildColumn(COLUMN_EN);

    // Builds key/caption pairs from the given language column
    protected static final Object[][] buildColumn(int col) {
        // One output row per table row, always two cells, key then caption; column 1 turns the
        // title row into title.appearance and Appearance, and a column past a row's end throws
        // ArrayIndexOutOfBoundsException.
        final Object[][] result = new Object[ROWS.length][2];
        for (int i = 0; i < ROWS.length; i++) {
            result[i][0] = ROWS[i][0];
            result[i][1] = ROWS[i][col];
        }
        return result;
    }
}
