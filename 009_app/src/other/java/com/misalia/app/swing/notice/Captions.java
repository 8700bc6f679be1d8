/*
 * A resource bundle of notice captions: each ROWS entry pairs a caption key with an English text
 * and a Japanese text. When the class is initialized, selectColumn copies one text column into
 * contents, and getContents hands that two-column table to ListResourceBundle. The other notice
 * panels and dialogs use the key constants to look up labels, titles, table headers and button
 * texts. Because contents is fixed to COLUMN_ENGLISH, this class returns the English texts
 * whatever locale it is loaded for. The Japanese column is only read if selectColumn is called
 * with COLUMN_JAPANESE.
 */
package com.misalia.app.swing.notice;

import java.util.ListResourceBundle;

/**
 * 通知 {@link com.misalia.base.locale.resources.CaptionBundle} のキャプション。<br>
 *
 */
public class Captions extends ListResourceBundle /*NO18N*/ {
    /**
     * 通知登録画面のタイトル「お知らせ」。
     */
    static final String DIALOG_TITLE_NOTICE_REGIST = "dialog.title.notice.regist";//NO18N

    /**
     * 通知画面のタイトル「お知らせ」。
     */
    static final String DIALOG_TITLE_NOTIFICATION = "dialog.title.notification";    //NO18N

    /**
     * 通知設定パネルのタイトル「お知らせの発行」。
     */
    static final String PANEL_TITLE_NOTICE_SETTING = "panel.title.notice.setting";  //NO18N

    /**
     * 「お知らせ」パネルのタイトル。
     */
    static final String PANEL_TITLE_NOTICE_REGIST = "panel.title.notice.regist";    //NO18N

    /**
     * 「お知らせ」パネルのタイトル。
     */
    static final String PANEL_TITLE_NOTIFICATION = "panel.title.notification";      //NO18N

    /**
     * 「日付」ラベルの名称。
     */
    static final String TITLE_NOTICE_ANNOUNCEMENT_DATE = "title.notice.announcement_date";  //NO18N

    /**
     * 「タイトル」ラベルの名称。
     */
    static final String TITLE_NOTICE_TITLE = "title.notice.title";                  //NO18N

    /**
     * 「内容」ラベルの名称。
     */
    static final String TITLE_NOTICE_CONTENT = "title.notice.content";              //NO18N

    /**
     * 「送信者」ラベルの名称。
     */
    static final String TITLE_NOTICE_SENDER = "title.notice.sender";                //NO18N

    /**
     * 「全員へ送信」ラベルの名称。
     */
    static final String TITLE_NOTICE_TO_EVERYONE = "title.notice.to_everyone";      //NO18N

    /**
     * 「宛先 (業務責任単位)」ラベルの名称。
     */
    static final String TITLE_NOTICE_PARTICIPANT = "title.notice.participant";      //NO18N

    /**
     * 「日付」列の名称。
     */
    static final String TABLE_HEADER_ANNOUNCEMENT_DATE = "table.header.announcement_date";

    /**
     * 「タイトル」列の名称。
     */
    static final String TABLE_HEADER_TITLE = "table.header.title";

    /**
     * 「内容」列の名称。
     */
    static final String TABLE_HEADER_CONTENT = "table.header.content";

    /**
     * 「送信者」列の名称。
     */
    static final String TABLE_HEADER_SENDER = "table.header.sender";

    /**
     * 「ラベル」列の名称。
     */
    static final String TABLE_HEADER_PARTICIPANT_LABEL = "table.header.participant.label";

    /**
     * 「名称」列の名称。
     */
    static final String TABLE_HEADER_PARTICIPANT_NAME = "table.header.participant.name";

    /**
     * 「選択」列の名称。
     */
    static final String TABLE_HEADER_PARTICIPANT_IS_SELECTED = "table.header.participant.is_selected";

    /** ボタン「新規登録」の名称。 */
    static final String BUTTON_NEW_NOTICE = "button.new.notice";

    /** ボタン「削除」の名称。 */
    static final String BUTTON_DELETE_NOTICE = "button.delete.notice";

    /** ボタン「保存」の名称。 */
    static final String BUTTON_SAVE_NOTICE = "button.save.notice";

    /** ボタン「クリップボードへ」の名称。 */
    static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";

    /** ボタン「クリップボードから」の名称。 */
    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";

    /** ラベル「最新以外のお知らせは、メニューの [ファイル]-[お知らせ] から確認できます。」の名称。 */
    static final String MSG_YOU_CAN_CONFIRM_FROM_MENU = "msg.you.can.confirm.from.menu";

    /**
     * リソースの内容。<br>
     */
    private static final Object[][] ROWS = {
            {DIALOG_TITLE_NOTICE_REGIST, "Notice", "お知らせ"},
            {DIALOG_TITLE_NOTIFICATION, "Notification", "お知らせ"},

            {PANEL_TITLE_NOTICE_SETTING, "Publish Notices", "お知らせの発行"},
            {PANEL_TITLE_NOTICE_REGIST, "Notice", "お知らせ"},
            {PANEL_TITLE_NOTIFICATION, "Notification", "お知らせ"},
            {TITLE_NOTICE_ANNOUNCEMENT_DATE, "Date : ", "日付 : "},
            {TITLE_NOTICE_TITLE, "Title : ", "タイトル : "},
            {TITLE_NOTICE_CONTENT, "Content : ", "内容 : "},
            {TITLE_NOTICE_SENDER, "Sender : ", "送信者 : "},
            {TITLE_NOTICE_PARTICIPANT, "Recipients(Participants) : ", "宛先 (業務責任単位) : "},
            {TITLE_NOTICE_TO_EVERYONE, "To Everyone", "全員へ送信"},
            {TABLE_HEADER_ANNOUNCEMENT_DATE, "Date", "日付"},
            {TABLE_HEADER_TITLE, "Title", "タイトル"},
            {TABLE_HEADER_CONTENT, "Content", "内容"},
            {TABLE_HEADER_SENDER, "Sender", "送信者"},
            {TABLE_HEADER_PARTICIPANT_LABEL, "Label", "ラベル"},
            {TABLE_HEADER_PARTICIPANT_NAME, "Name", "名称"},
            {TABLE_HEADER_PARTICIPANT_IS_SELECTED, "Selected", "選択"},

            {BUTTON_NEW_NOTICE, "&New...", "新規登録(&N)..."},
            {BUTTON_DELETE_NOTICE, "Delete(&R)", "削除(&R)"},
            {BUTTON_SAVE_NOTICE, "&Save", "保存(&S)"},
            {BUTTON_TO_CLIPBOARD, "To Clipboard(&X)", "クリップボードへ(&X)"},
            {BUTTON_FM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)"},

            {MSG_YOU_CAN_CONFIRM_FROM_MENU, "Notifications other than the latest can be confirmed from the [File]-[Notice] menu."
                    , "最新以外のお知らせは、メニューの [ファイル]-[お知らせ] から確認できます。"},
    };

    /**
     * リソースの内容。<br>
     * <p>初期化時に英語の列を取り出す。</p>
     */
    private static final Object[][] contents = selectColumn(Captions.COLUMN_ENGLISH);

    /*
     * コンテンツ取得。
     */
    @Override
    protected Object[][] getContents() {
        // ListResourceBundle builds its key lookup from this array, so it must hold exactly key
        // and text pairs. The same static array is returned on every call, so each instance of the
        // bundle shares it.
        return contents;
    }

    /*
     * リソースの内容 {@link Captions#ROWS}をフィルタリングする。<br>
     */
    protected static final Object[][] selectColumn(
            final int column) {

        // The result has one row per ROWS entry and two cells per row, which is the key and value
        // shape that ListResourceBundle requires. COLUMN_ENGLISH is a compile-time constant
        // declared further down, so the qualified forward use in the contents initializer already
        // sees the value 1.
        Object[][] resources = new Object[Captions.ROWS.length][2];
        for (int i = 0; i < Captions.ROWS.length; i++) {
            resources[i][0] = Captions.ROWS[i][0];
            // The column picks the text. For example, with column 1 the entry
            // {DIALOG_TITLE_NOTIFICATION, "Notification", "お知らせ"} becomes {key, "Notification"},
            // and with column 2 it becomes {key, "お知らせ"}. Column 0 would map each key to itself,
            // and a column of 3 or more throws ArrayIndexOutOfBoundsException during class
            // initialization.
            resources[i][1] = Captions.ROWS[i][column];
        }
        return resources;
    }

    /**
     * 英語のカラム位置
     */
    protected static final int COLUMN_ENGLISH = 1;

    /**
     * 日本語のカラム位置
     */
    protected static final int COLUMN_JAPANESE = 2;
}
