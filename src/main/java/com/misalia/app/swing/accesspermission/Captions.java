/*
 * Caption table kept as rows of key, English text and Japanese text. buildContents projects one
 * text column into the key/value pairs that ListResourceBundle expects. The base bundle serves the
 * English column, and the _en and _ja subclasses call buildContents with their own column index,
 * so all three share the same rows and keys.
 */
package com.misalia.app.swing.accesspermission;

import java.util.ListResourceBundle;

/**
 * ロケールに依存するリソースを保持します。
 */
public final class Captions extends ListResourceBundle { 

    /**
     * Column indexes into each ROWS entry; index 0 holds the key.
     */
    final static protected int ENGLISH_COLUMN = 1;
    final static protected int JAPANESE_COLUMN = 2;
    
    @Override public Object[][] getContents() { return CONTENTS; }
    
    private static final Object[][] ROWS = {
        // panel.title.access.permission.type
        { "panel.title.access.permission.type", "Access Permission Type: ",
                "\u30a2\u30af\u30bb\u30b9\u8a31\u53ef\u30bf\u30a4\u30d7: " },
        
        // title.read.permission.expression
        { "title.read.permission.expression", "Read Permission Expression",
                "\u8aad\u307f\u53d6\u308a\u8a31\u53ef\u9818\u57df\u5b9a\u7fa9\u5f0f" },

        // title.write.permission.expression
        { "title.write.permission.expression", "Write Permission Expression",
                "\u66f8\u304d\u8fbc\u307f\u8a31\u53ef\u9818\u57df\u5b9a\u7fa9\u5f0f" },

        // the buttons of the Manager's access permission type page
        { "button.save", "Save", "\u4fdd\u5b58" },
        { "button.reload", "Reload", "\u518d\u53d6\u5f97" }
    };
    
    static final String KEY_PERMISSION_TYPE_TITLE = "panel.title.access.permission.type";
    
    static final String KEY_READ_EXPRESSION_TITLE = "title.read.permission.expression";
    
    static final String KEY_WRITE_EXPRESSION_TITLE = "title.write.permission.expression";
    
    /**
     * Must stay below ROWS: static fields are initialized top to bottom, so ROWS would still be
     * null here and buildContents would throw NullPointerException.
     */
    private static final Object[][] CONTENTS = buildContents(ENGLISH_COLUMN);

    /**
     * Example with column 1: the row {"button.save", "Save", ...} becomes {"button.save", "Save"}.
     * Column 0 would map each key to itself, and a column above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static final Object[][] buildContents(int column) {
        final Object[][] contents = new Object[ROWS.length][2];
        for (int row = 0; row < ROWS.length; row++) {
            contents[row][0] = ROWS[row][0];
            contents[row][1] = ROWS[row][column];
        }
        return contents;
    }

}
