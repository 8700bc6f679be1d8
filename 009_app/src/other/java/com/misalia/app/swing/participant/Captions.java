/*
 * Supplies caption strings for the participant panels as a ListResourceBundle keyed by the
 * constants below. Each row of CONTENTS_TABLE holds a key followed by its English and Japanese
 * text. buildContents copies the key plus one chosen language column into the two-column array
 * that getContents returns. That array is built once, from the English column, when the class is
 * initialized.
 */
package com.misalia.app.swing.participant;

import java.util.ListResourceBundle;

/**
 * 画面表示文字列（多言語対応済み）
 *
 */
public final class Captions extends ListResourceBundle {
    /**
     * 画面表示文字列マップを構成する要素のうち英語表記の列番号。
     */
    protected static final int ENGLISH_COLUMN = 1;
    /**
     * 画面表示文字列マップを構成する要素のうち日本語表記の列番号。
     */
    protected static final int JAPANESE_COLUMN = 2;
    static final String TITLE_RESPONSIBILITY_KEY = "title.responsibility.key";
    static final String PANEL_TITLE_PARTICIPANTS = "panel.title.participants";
    static final String PANEL_TITLE_PARTICIPANT_AUTH = "panel.title.participant.auth";
    static final String TABLE_HEADER_LABEL = "table.header.label";
    static final String TABLE_HEADER_NAME = "table.header.name";
    static final String TABLE_HEADER_ACCESS_PERMISSION_TYPE = "table.header.access.permission.type";
    static final String TABLE_HEADER_PARTICIPANT = "table.header.participant";
    static final String TABLE_HEADER_USER_ACCOUNT = "table.header.user.account";
    static final String TABLE_HEADER_IN_CHARGE = "table.header.in.charge";
    static final String TABLE_HEADER_TO_BE_NOTIFIED = "table.header.to.be.notified";
    static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";
    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";

    /**
     * 画面表示文字列マップに設定されている"key"と"value"の組を返す。
     *
     * @return "key"と"value"の組集合
     */
    @Override
    public Object[][] getContents() {
        // Returns the array built once at class initialization; it is not rebuilt on each call.
        return CONTENTS;
    }

    /**
     * 画面表示文字列マップを構成する要素の配列。<br>
     * <p>
     * 1次元目はマップの要素。<br>
     * 2次元目は{"key",(EN),(JP)}
     *
     */
    private static final Object[][] CONTENTS_TABLE = {
        {TITLE_RESPONSIBILITY_KEY , "Responsibility Keys : ", "責任範囲指定キー:"}
        , {PANEL_TITLE_PARTICIPANTS, "Participants", "業務責任単位"}
        , {PANEL_TITLE_PARTICIPANT_AUTH, "Participant Authorities", "業務責任単位別実行権限"}
        , {TABLE_HEADER_LABEL,"Label", "ラベル"}
        , {TABLE_HEADER_NAME,"Name", "名称"}
        , {TABLE_HEADER_ACCESS_PERMISSION_TYPE,"Access Permission Type", "アクセス許可タイプ"}
        , {TABLE_HEADER_PARTICIPANT,"Participant", "業務責任単位"}
        , {TABLE_HEADER_USER_ACCOUNT,"User Account", "担当ユーザ"}
        , {TABLE_HEADER_IN_CHARGE,"In Charge", "責任者"}
        , {TABLE_HEADER_TO_BE_NOTIFIED,"Notify", "通知要"}
        , {BUTTON_TO_CLIPBOARD,"To Clipboard(&X)", "クリップボードへ(&X)"}
        , {BUTTON_FM_CLIPBOARD,"From Clipboard(&M)", "クリップボードから(&M)"}
    };

    /**
     * This declaration must stay below CONTENTS_TABLE, because static fields initialize in source
     * order and declared earlier, buildContents would read a null table and fail. With
     * ENGLISH_COLUMN, the row for table.header.name becomes {"table.header.name", "Name"}.
     */
    private static final Object[][] CONTENTS = buildContents(ENGLISH_COLUMN);

    /**
     * キーに対する表示文字列を設定する
     *
     * @param column 1 => EN, 2 => JP
     * @return CONTENTS_TABLE 各言語別表記
     */
    protected static final Object[][] buildContents(int column) {
        // The result is sized from the table, so adding a row to CONTENTS_TABLE needs no other
        // change. A column above 2 falls outside every three-element row and throws
        // ArrayIndexOutOfBoundsException.
        Object[][] contents = new Object[CONTENTS_TABLE.length][2];
        for (int i = 0; i < CONTENTS_TABLE.length; i++) {
            contents[i][0] = CONTENTS_TABLE[i][0];
            contents[i][1] = CONTENTS_TABLE[i][column];
        }
        return contents;
    }
}
