/*
 * Resource bundle of table and list captions, kept in one table whose rows hold a key, English
 * text and Japanese text. buildContents copies column 0 as the key and one chosen language column
 * as the value into key-value pairs. This base bundle serves the English text, and the _en and _ja
 * bundles call the same helper with their own column, so a new caption needs only one new row
 * here.
 */
package com.misalia.app.uimodel.contributor;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

    /**
     * These index into each TABLE_DATA row, where index 0 holds the key.
     */
    protected static final int ENGLISH_COLUMN  = 1;
    protected static final int JAPANESE_COLUMN = 2;

    public static final String LIST_ITEM_WORKSPACE =
        "list.item.workspace";
    public static final String LIST_ITEM_WHOLE_TARGET_DATA =
        "list.item.whole.target.data";
    public static final String TABLE_TITLE_AGENT =
        "table.title.agent";
    public static final String TABLE_TITLE_START_TIME =
        "table.title.start.time";
    public static final String TABLE_TITLE_END_TIME =
        "table.title.end.time";
    public static final String TABLE_TITLE_TRANS_NAME =
        "table.title.trans.name";
    public static final String TABLE_TITLE_RESPONSE_TIME =
        "table.title.response.time";
    public static final String TABLE_TITLE_SERVER_PROCESSING_TIME =
        "table.title.server.processing.time";
    public static final String TABLE_TITLE_SERVER_WAITING_TIME =
        "table.title.server.waiting.time";
    public static final String TABLE_TITLE_RESULT =
        "table.title.result";

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Each row needs the key at index 0 and one text per language column. A shorter row makes
     * buildContents throw ArrayIndexOutOfBoundsException.
     */
    private static final Object[][] TABLE_DATA = {
        { LIST_ITEM_WORKSPACE,
            "(Workspace)",
            "(ワークスペース)" },
        { LIST_ITEM_WHOLE_TARGET_DATA,
            "(All Sheets)",
            "(全シート)" },
        { TABLE_TITLE_AGENT,
            "Agent",
            "エージェント" },
        { TABLE_TITLE_START_TIME,
            "Start Time",
            "開始時刻" },
        { TABLE_TITLE_END_TIME,
            "End Time",
            "終了時刻" },
        { TABLE_TITLE_TRANS_NAME,
            "Transaction",
            "処理種別" },
        { TABLE_TITLE_RESPONSE_TIME,
            "Response Time",
            "応答時間" },
        { TABLE_TITLE_SERVER_PROCESSING_TIME,
            "Server Processing Time",
            "サーバ処理時間" },
        { TABLE_TITLE_SERVER_WAITING_TIME,
            "Server Waiting Time",
            "サーバ待ち時間" },
        { TABLE_TITLE_RESULT,
            "Result",
            "処理結果" }
    };

    /**
     * This is declared after TABLE_DATA because static fields initialise in textual order, so the
     * table is already set when buildContents reads it.
     */
    private static final Object[][] CONTENTS = buildContents(ENGLISH_COLUMN);

    protected static final Object[][] buildContents(int column) {

        // Each entry gets two slots. For column 2, a row holding key, English and Japanese becomes
        // the key paired with its Japanese text.
        Object[][] contents = new Object[TABLE_DATA.length][2];

        for (int i = 0; i < TABLE_DATA.length; i++) {
            contents[i][0] = TABLE_DATA[i][0]; // KEY
            contents[i][1] = TABLE_DATA[i][column]; // VALUE
        }

        return contents;
    }
}
