package com.misalia.app.swing.font;

import java.util.ListResourceBundle;

/**
 * Captions for font actions.
 */
public final class Captions extends ListResourceBundle {
    /**
     * Offset into the rows for the English caption.
     */
    protected static final int ENGLISH_COLUMN = 1;

    /**
     * Offset into the rows for the Japanese caption.
     */
    protected static final int JAPANESE_COLUMN = 2;

    /**
     * Caption Key.
     */
    static final String INCREASE_KEY = "menu.font.size.increase";

    /**
     * Caption Key.
     */
    static final String DECREASE_KEY = "menu.font.size.decrease";

    /**
     * Caption Key.
     */
    static final String RESET_KEY = "menu.font.size.reset";

    @Override
    public Object[][] getContents() {
        // contents is declared after CAPTIONS_TABLE so the table exists when contents is built;
        // putting contents first would throw NullPointerException while the class loads.
        return contents;
    }

    /**
     * The caption table.
     */
    private static final Object[][] CAPTIONS_TABLE = new Object[][] {
        {INCREASE_KEY, "Increase Font Size", "フォントサイズの拡大"},
        {DECREASE_KEY, "Decrease Font Size", "フォントサイズの縮小"},
        {RESET_KEY, "Restore Font Size", "フォントサイズのリセット"},
    };

    /**
     * The generated resource bundle.
     */
    private static final Object[][] contents = buildContents(ENGLISH_COLUMN);

    /**
     * @param captionColumn Offset of the caption.
     *     <p>Returns the table.
     */
    protected static final Object[][] buildContents(final int captionColumn) {
        // Each row is cut down to a key and one caption, the two-column shape ListResourceBundle
        // expects. For example, column 2 turns {INCREASE_KEY, English, Japanese} into
        // {INCREASE_KEY, Japanese}. A column past 2 throws ArrayIndexOutOfBoundsException.
        final Object[][] result = new Object[CAPTIONS_TABLE.length][2];

        for (int i = 0; i < CAPTIONS_TABLE.length; i++) {
            result[i][0] = CAPTIONS_TABLE[i][0];
            result[i][1] = CAPTIONS_TABLE[i][captionColumn];
        }

        return result;
    }
}
