/*
 * Supplies the ledger mask captions as a resource bundle. Each captionTable row holds a key, then
 * its English and Japanese text. buildRows turns one language column into key/value pairs. This
 * base bundle serves English, and the _en and _ja bundles reuse the same table.
 */
package com.misalia.app.swing.ledgermask;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
    
    /**
     * Column indexes into captionTable rows; column 0 holds the key.
     */
    protected static final int englishColumn = 1;

    protected static final int japaneseColumn = 2;

    @Override
    public Object[][] getContents() {
        return contents;
    }

    static final String titleKey = "panel.title.ledger.mask";
    static final String expressionTitleKey = "panel.title.ledger.mask.expression";
    private static final Object[][] captionTable = { 
            { titleKey, "Ledger Mask ", "元帳マスク" },
            { expressionTitleKey, "Mask Condition Expression", "マスク条件式" },
            { "button.save", "Save", "保存" },
            { "button.reload", "Reload", "再取得" }
        };

    /**
     * Must stay below captionTable: static fields initialize in textual order, so placed earlier
     * buildRows would read a null table.
     */
    private static final Object[][] contents = buildRows(englishColumn);

    // Pairs each key with the caption from the given language column.
    protected static final Object[][] buildRows(int column) {
        // With column 1, the row {"button.reload", "Reload", …} becomes {"button.reload",
        // "Reload"}.
        Object[][] rows = new Object[captionTable.length][2];
        for (int i = 0; i < captionTable.length; ++i) {
            rows[i][0] = captionTable[i][0];
            rows[i][1] = captionTable[i][column];
        }
        return rows;
    }
}
