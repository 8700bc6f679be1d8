/*
 * Holds the notice screens' caption keys and one table, ROWS, in which each row gives a key, its
 * English text and its Japanese text. buildContents cuts that table down to the key plus one
 * language column, which gives the key/value pairs a ListResourceBundle serves. The base bundle
 * serves the English column, and Captions_en and Captions_ja build theirs through the same method,
 * so each caption is written once and the languages stay aligned row by row. The other notice
 * classes look captions up by these constants or by the same key strings.
 */
package com.misalia.app.swing.notice;

import java.util.ListResourceBundle;

/**
 * お知らせモジュールの UI 表示上の文字列定義です。
 */
public class Captions extends ListResourceBundle {

    /**
     * 言語ごとの列インデックス
     */
    final protected static int ENGLISH_INDEX = 1;
    /**
     * Column positions within each ROWS entry: column 0 is always the key, 1 the English text and
     * 2 the Japanese text. buildContents takes one of these values, and any value above 2 would
     * throw ArrayIndexOutOfBoundsException there.
     */
    final protected static int JAPANESE_INDEX = 2;

    /**
     * お知らせ登録ダイアログのタイトル
     */
    static final String DIALOG_TITLE_NOTICE_REGIST = "dialog.title.notice.regist",
            DIALOG_TITLE_NOTIFICATION = "dialog.title.notification";

    /**
     * パネルタイトルは各国語での表記を記載します。
     */
    static final String PANEL_TITLE_NOTICE_SETTING = "panel.title.notice.setting",
            PANEL_TITLE_NOTICE_REGIST = "panel.title.notice.regist",
            PANEL_TITLE_NOTIFICATION = "panel.title.notification";

    /**
     * タイトル行タイトルです。タイトル行の項目に表示する文字です。
     */
    static final String TITLE_NOTICE_ANNOUNCEMENT_DATE = "title.notice.announcement_date",
            TITLE_NOTICE_TITLE = "title.notice.title",
            TITLE_NOTICE_CONTENT = "title.notice.content",
            TITLE_NOTICE_SENDER = "title.notice.sender",
            TITLE_NOTICE_TO_EVERYONE = "title.notice.to_everyone",
            TITLE_NOTICE_PARTICIPANT = "title.notice.participant";

    /**
     * テーブルヘッダーのタイトルを表します。
     */
    static final String TABLE_HEADER_ANNOUNCEMENT_DATE = "table.header.announcement_date",
            TABLE_HEADER_TITLE = "table.header.title",
            TABLE_HEADER_CONTENT = "table.header.content",
            TABLE_HEADER_SENDER = "table.header.sender",
            TABLE_HEADER_PARTICIPANT_LABEL = "table.header.participant.label",
            TABLE_HEADER_PARTICIPANT_NAME = "table.header.participant.name",
            TABLE_HEADER_PARTICIPANT_SELECTED = "table.header.participant.is_selected";

    /**
     * ボタンのキャプション文字列です。
     */
    static final String BUTTON_NEW_NOTICE = "button.new.notice",
            BUTTON_DELETE_NOTICE = "button.delete.notice",
            BUTTON_SAVE_NOTICE = "button.save.notice",
            BUTTON_TO_CLIPBOARD = "button.to.clipboard",
            BUTTON_FROM_CLIPBOARD = "button.fm.clipboard";

    /**
     * お知らせ確認時のダイアログ下部に表示するメッセージです。
     */
    static final String MSG_CONFIRM_FROM_MENU = "msg.you.can.confirm.from.menu";

    /**
     * 日本語版と英語版の文字列一覧です。
     */
    private static final Object[][] ROWS = new Object[][]{

        {DIALOG_TITLE_NOTICE_REGIST, "Notice", "お知らせ"},
        {DIALOG_TITLE_NOTIFICATION, "Notification", "お知らせ"},

        /**
         * パネルタイトルは各国語での表記を記載します。
         */
        {PANEL_TITLE_NOTICE_SETTING, "Publish Notices", "お知らせの発行"},
        {PANEL_TITLE_NOTICE_REGIST, "Notice", "お知らせ"},
        {PANEL_TITLE_NOTIFICATION, "Notification", "お知らせ"},


        /**
         * ダイアログフィールド内のタイトル文字列です。フィールドとペアで記載します。
         */
        {TITLE_NOTICE_ANNOUNCEMENT_DATE, "Date : ", "日付 : "},
        {TITLE_NOTICE_TITLE, "Title : ", "タイトル : "},
        {TITLE_NOTICE_CONTENT, "Content : ", "内容 : "},
        {TITLE_NOTICE_SENDER, "Sender : ", "送信者 : "},
        {TITLE_NOTICE_PARTICIPANT, "Recipients(Participants) : ", "宛先 (業務責任単位) : "},
        {TITLE_NOTICE_TO_EVERYONE, "To Everyone", "全員へ送信"},

        /**
         * テーブルヘッダーのタイトルを表します。
         */
        {TABLE_HEADER_ANNOUNCEMENT_DATE, "Date", "日付"},
        {TABLE_HEADER_TITLE, "Title", "タイトル"},
        {TABLE_HEADER_CONTENT, "Content", "内容"},
        {TABLE_HEADER_SENDER, "Sender", "送信者"},
        {TABLE_HEADER_PARTICIPANT_LABEL, "Label", "ラベル"},
        {TABLE_HEADER_PARTICIPANT_NAME, "Name", "名称"},
        {TABLE_HEADER_PARTICIPANT_SELECTED, "Selected", "選択"},
        /**
         * ボタンのキャプション文字列です。
         */
        {BUTTON_NEW_NOTICE, "&New...", "新規登録(&N)..."},
        {BUTTON_DELETE_NOTICE, "&Delete", "削除(&D)"},
        {BUTTON_SAVE_NOTICE, "&Save", "保存(&S)"},
        {BUTTON_TO_CLIPBOARD, "&To Clipboard", "クリップボードへ(&T)"},
        {BUTTON_FROM_CLIPBOARD, "&From Clipboard", "クリップボードから(&F)"},

        {MSG_CONFIRM_FROM_MENU, "Notifications other than the latest can be confirmed from the [File]-[Notice] menu.", "最新以外のお知らせは、メニューの [ファイル]-[お知らせ] から確認できます。"}

    };

    /**
     * デフォルト
     */
    private static final Object[][] DEFAULT_CONTENTS = buildContents(ENGLISH_INDEX);

    /**
     * Serves the English pairs from DEFAULT_CONTENTS, so a lookup that falls back to the base
     * bundle under the standard ResourceBundle locale-suffix search gets English text.
     * ListResourceBundle rejects a null key or value with NullPointerException, so every row needs
     * a non-null entry in the column in use.
     */
    @Override
    protected Object[][] getContents() {
        return DEFAULT_CONTENTS;
    }

    /**
     * 指定した列の内容を取得します。
     *
     * 1列目は固定でキーを表します。
     *
     * 2列目以降で言語を区別するものとし、{@link #getContents()} が呼び出された場合のインデックスを
     * 指定してください。
     *
     * @param index 対象となるカラムのインデックス
     * @return 文字列一覧
     */
    final protected static Object[][] buildContents(int index) {
        // Builds one two-element row per ROWS entry, in the same order and with the same keys. For
        // example, the BUTTON_SAVE_NOTICE row becomes {"button.save.notice", "保存(&S)"} with index
        // 2 and {"button.save.notice", "&Save"} with index 1. Because it reads ROWS, it must not
        // run before ROWS is initialized; DEFAULT_CONTENTS works because it is declared below ROWS
        // and static initializers run in textual order.
        final Object[][] contents = new Object[ROWS.length][2];
        for (int r = 0; r < ROWS.length; r++) {
            contents[r][0] = ROWS[r][0];
            contents[r][1] = ROWS[r][index];
        }
        return contents;
    }

    /**
     * 「選択」列の名称。
     */
    static final String TABLE_HEADER_PARTICIPANT_IS_SELECTED = "table.header.participant.is_selected";
    /** ボタン「クリップボードから」の名称。 */
    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";
}
