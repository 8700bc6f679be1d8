/*
 * Supplies the key and text pairs of a ListResourceBundle for button, field title, dialog title,
 * message and table header captions. Every caption lives in one row of the three-column ROWS
 * table, with the key constant in column 0, English text in column 1 and Japanese text in column
 * 2. During class initialization, selectColumn copies column 0 and one text column into
 * two-element rows. CONTENTS is built from the English column, so getContents serves English text
 * whatever locale the bundle is loaded for. Other classes refer only to the key constants; for
 * example, ServerUrlDialog looks up DIALOG_TITLE_SELECT_URL and TITLE_URL through a caption bundle
 * it obtains for this class.
 */
package com.misalia.app.swing.mlgadgets;

import java.util.ListResourceBundle;

/**
 * 文字列リソースバンドルクラスです。
 * テキスト部品とダイアログのラベルを提供します。
 */
public class Captions extends ListResourceBundle {
    /**
     * 英語ラベル列を選択する場合のインデックスです。
     */
    static final int ENGLISH_COLUMN = 1;

    /**
     * 日本語ラベル列を選択する場合のインデックスです。
     */
    static final int JAPANESE_COLUMN = 2;

    /** OKボタンの識別子。 */
    public static final String BUTTON_OK = "button.ok";

    /** Executeボタンの識別子。 */
    public static final String BUTTON_EXECUTE = "button.execute";

    /** Cancelボタンの識別子。 */
    public static final String BUTTON_CANCEL = "button.cancel";

    /** Closeボタンの識別子。 */
    public static final String BUTTON_CLOSE = "button.close";

    /** Applyボタンの識別子。 */
    public static final String BUTTON_APPLY = "button.apply";

    /** Retryボタンの識別子。 */
    public static final String BUTTON_RETRY = "button.retry";

    /** Completeボタンの識別子。 */
    public static final String BUTTON_COMPLETE = "button.complete";

    /** 追加ボタンの識別子。 */
    static final String BUTTON_ADD = "button.add";

    /** 削除ボタンの識別子。 */
    static final String BUTTON_DELETE = "button.delete";

    /** 次へ移動ボタンの識別子。 */
    static final String BUTTON_FORWARD = "button.forward";

    /** 前へ移動ボタンの識別子。 */
    static final String BUTTON_BACKWARD = "button.backward";

    /** 保存ボタン */
    static final String BUTTON_SAVE = "button.save";

    /** 不要ボタン */
    static final String BUTTON_DISCARD = "button.discard";

    /** はい ボタン */
    static final String BUTTON_YES = "button.yes";

    /** いいえ ボタン */
    static final String BUTTON_NO = "button.no";

    /** サーバURLをリセットするボタン */
    static final String BUTTON_RESET_SERVER_URL = "button.reset.server.url";

    /** 言語指定表示タイトルの識別子。 */
    public static final String TITLE_LOCALE = "title.locale";

    /** 組込み文字列表示タイトルの識別子。 */
    public static final String TITLE_BUILT_IN_LOCALE = "title.built.in.locale";

    /** 文字列入力欄表示タイトルの識別子。 */
    public static final String TITLE_CUSTOM_LOCALE = "title.custom.locale";

    /** 「ラベル」タイトルの識別子。 */
    public static final String TITLE_LABEL = "title.label";

    /** 「名称」タイトルの識別子。 */
    public static final String TITLE_NAME = "title.name";

    /** 「ドメイン」タイトルの識別子。 */
    public static final String TITLE_DOMAIN = "title.domain";

    /** 「ユーザアカウント」タイトルの識別子。 */
    public static final String TITLE_USER_ACCOUNT = "title.user.account";

    /** 「パスワード」タイトルの識別子。 */
    public static final String TITLE_PASSWORD = "title.password";

    /** 「現在のパスワード」タイトルの識別子。 */
    public static final String TITLE_CURRENT_PASSWORD = "title.current.password";

    /** 「役割」タイトルの識別子。 */
    public static final String TITLE_ROLE = "title.role";

    /** 「URL」タイトルの識別子。 */
    public static final String TITLE_URL = "title.url";

    /** 「プロキシサーバ」タイトルの識別子。 */
    public static final String TITLE_PROXY_SERVER = "title.proxy.server";

    /** 「フィルタを適用する」タイトルの識別子。 */
    public static final String TITLE_ENABLE_FILTER = "title.enable.filter";

    /** アプリケーションタイトルの識別子。 */
    public static final String TITLE_APPLICATIONS = "title.applications";

    /** アプリケーション選択しない場合のメッセージの識別子。 */
    public static final String TITLE_APPLICATION_LIST_DISABLED = "title.application.list.disabled";

    /** 検索文字列ラベルの識別子。 */
    public static final String TITLE_SEARCH_STRING = "title.search.string";

    /** 「ログイン」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_LOGIN = "dialog.title.login";

    /** 「ログインエラー」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_LOGIN_ERR = "dialog.title.login.err";

    /** 「アプリ選択」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_SELECT_APP = "dialog.title.select.app";

    /** 「フォーム選択」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_SELECT_FORM = "dialog.title.select.form";

    /** 「表示言語選択」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_SELECT_LOCALES = "dialog.title.select.locales";

    /** 「多言語文字列」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_MULTILINGUAL_TEXT = "dialog.title.multilingual.text";

    /** 「メッセージ」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_MESSAGE = "dialog.title.message";

    /** 「サーバURL指定」ダイアログのタイトル識別子。 */
    public static final String DIALOG_TITLE_SELECT_URL = "dialog.title.select.url";

    /** パスワード入力 タイトルの識別子。 */
    public static final String DIALOG_TITLE_PASSWORD = "dialog.title.password";

    /** "選択" ダイアログのタイトル識別子。 */
    static final String DIALOG_TITLE_SELECT_ITEM = "dialog.title.selct.item";

    /** "ごあんない" メッセージの識別子。 */
    public static final String MSG_INFO = "msg.info";

    /** "受付不可" メッセージの識別子。 */
    public static final String MSG_REQUEST_REJECTED = "msg.request.rejected";

    /** "警告" メッセージの識別子。 */
    public static final String MSG_WARNING_RAISED = "msg.warning.raised";

    /** "エラー検出" メッセージの識別子。 */
    public static final String MSG_ERROR_DETECTED = "msg.error.detected";

    /** "ワイルドカード説明" メッセージの識別子。 */
    public static final String MSG_WILD_CARD = "msg.wild.card";

    /** "フィルター文字列を入力" メッセージの識別子。 */
    public static final String MSG_FILTERING_STRING = "msg.filtering.string";

    /** 念入り確認チェックボックスの表記識別子。 */
    public static final String MSG_I_AM_SURE_TO_DELETE = "msg.i.am.sure.to.delete";

    /** リストテーブルのメッセージ列ヘッダーの識別子。 */
    public static final String TABLE_HEADER_MESSAGE = "table.header.message";

    /** リストテーブルのラベル列ヘッダーの識別子。 */
    static final String TABLE_HEADER_LABEL = "table.header.label";

    /** リストテーブルの名称列ヘッダーの識別子。 */
    static final String TABLE_HEADER_NAME = "table.header.name";

    /**
     * テーブル {@link #ROWS} の列 0 はキーを格納します。
     * 列 1 は英語テキストを、列 2 は日本語テキストをそれぞれ保持します。
     */
    private static final Object[][] ROWS = {
            { BUTTON_OK, "OK", "OK" }, //
            { BUTTON_EXECUTE, "Execute", "実行" }, //
            { BUTTON_CANCEL, "Cancel", "キャンセル" }, //
            { BUTTON_CLOSE, "Close", "閉じる" }, //
            { BUTTON_APPLY, "&Apply", "適用する(&A)" }, //
            { BUTTON_RETRY, "Retry", "再試行する" }, //
            { BUTTON_COMPLETE, "Complete", "強行する" }, //
            { BUTTON_ADD, "&Add Row", "行追加(&A)" }, //
            { BUTTON_DELETE, "&Delete Row", "行削除(&D)" }, //
            { BUTTON_FORWARD, "&Forward", "前へ移動(&F)" }, //
            { BUTTON_BACKWARD, "&Backward", "後へ移動(&B)" }, //
            { BUTTON_SAVE, "&Save", "保存する(&S)" }, //
            { BUTTON_DISCARD, "&No", "いいえ(&N)" }, //
            { BUTTON_YES, "&Yes", "はい(&Y)" }, //
            { BUTTON_NO, "&No", "いいえ(&N)" }, //
            { BUTTON_RESET_SERVER_URL, "&Reset", "リセット(&R)" }, //
            /* テキスト部品関連のラベル */
            { TITLE_LOCALE, " Language : ", "  言　語 ： " }, //
            { TITLE_BUILT_IN_LOCALE, " Built-in Text : ", " 組込み文字列 ： " }, //
            { TITLE_CUSTOM_LOCALE, " User Text : ", " ユーザ文字列 ： " }, //
            { TITLE_LABEL, " Label : ", " ラ ベ ル ： " }, //
            { TITLE_NAME, " Name : ", " 名 称 ： " }, //
            { TITLE_DOMAIN, " Domain : ", " ドメイン ： " }, //
            { TITLE_USER_ACCOUNT, " User Account : ", " ユーザーアカウント ： " }, //
            { TITLE_PASSWORD, " Password : ", " パスワード ： " }, //
            { TITLE_CURRENT_PASSWORD, " Current Password : ", " 現在のパスワード ： " }, //
            { TITLE_ROLE, " Role : ", " 役　割 ： " }, //
            { TITLE_URL, " URL : ", " URL ： " }, //
            { TITLE_PROXY_SERVER, " Proxy server : ", " プロキシサーバ ： " }, //
            { TITLE_ENABLE_FILTER, " Enable Filter", " フィルタを適用する" }, //
            { TITLE_APPLICATIONS, "Applications : ", "アプリケーション ： " }, //
            { TITLE_APPLICATION_LIST_DISABLED, "Login without selecting an application", "アプリケーションを選択せずログイン" }, //
            { TITLE_SEARCH_STRING, "Text to search ( * and ? for wildcards) : ", "検索文字列（ワイルドカード * と ? を使えます）：" }, //
            /* ダイアログタイトル */
            { DIALOG_TITLE_LOGIN_ERR, "Login Error", "ログインエラー" }, //
            { DIALOG_TITLE_LOGIN, "Login", "ログイン" }, //
            { DIALOG_TITLE_SELECT_APP, "Select Application", "アプリケーション選択" }, //
            { DIALOG_TITLE_SELECT_FORM, "Select Form", "フォーム選択" }, //
            { DIALOG_TITLE_SELECT_LOCALES, "Select Language", "表示言語選択" }, //
            { DIALOG_TITLE_MULTILINGUAL_TEXT, "Multilingual Text", "多言語文字列" }, //
            { DIALOG_TITLE_MESSAGE, "Messages", "メッセージ" }, //
            { DIALOG_TITLE_SELECT_URL, "Server URL", "サーバURL指定" }, //
            { DIALOG_TITLE_PASSWORD, "Enter Password", "パスワードを入力してください" }, //
            { DIALOG_TITLE_SELECT_ITEM, "Select an Item", "対象を選択して下さい" }, //
            /* メッセージ */
            { MSG_INFO, "Following message(s) raised:", "以下のメッセージが発せられました：" }, //
            { MSG_REQUEST_REJECTED, "Request was not accepted according to the following reason(s):", "以下の理由により、処理できませんでした：" }, //
            { MSG_WARNING_RAISED, "Warnings! Please confirm the following consequence(s) of your request:", "以下の警告が発せられました。処理を実行しますか？" }, //
            { MSG_ERROR_DETECTED, "Following error(s) detected:", "以下のエラーが見つかりました：" }, //
            { MSG_WILD_CARD, "You can filter rows by specifying string patterns in the criteria fields at the top of the table. Wild cards ( ? and * ) can be used in the patterns.", //
                    "各列一番上の条件フィールドに文字列のパターンを入力して、行を絞り込むことができます。パターンにはワイルドカード （? と *）を含めることができます。" }, //
            { MSG_FILTERING_STRING, "Enter text to search...", "検索する文字列を入力..." }, //
            { MSG_I_AM_SURE_TO_DELETE, "I am sure to proceed.", "この処理を進めることに間違いはありません。" }, //
            /* ヘッダー */
            { TABLE_HEADER_MESSAGE, "Message", "メッセージ" }, //
            { TABLE_HEADER_LABEL, "Label", "ラベル" }, //
            { TABLE_HEADER_NAME, "Name", "名称" }, //
    };

    /**
     * ListResourceBundle reads this array to build its key lookup. Every key and text in the array
     * must be non-null, because ListResourceBundle rejects null entries. If a key appears twice,
     * the later row replaces the earlier one.
     */
    @Override
    public Object[][] getContents() {
        // Each call returns the same shared array that was built once in the static initializer,
        // without copying it. CONTENTS is declared below ROWS on purpose. Static fields initialize
        // in textual order, so ROWS is already filled when selectColumn runs for CONTENTS. If
        // CONTENTS were moved above ROWS, selectColumn would read a null ROWS and class
        // initialization would fail with a NullPointerException.
        return CONTENTS;
    }

    /** 表リソースを選択した言語で返します。 */
    private static final Object[][] CONTENTS = selectColumn(ENGLISH_COLUMN);

    /**
     * 表リソース {@link #ROWS} から指定した列を取り出します。
     *
     * @param column 取り出す列を示す整数。列は0基点です。
     */
    static final Object[][] selectColumn(final int column) {
        // The result has exactly one row per ROWS row, in the same order, and each result row
        // holds two elements: the key and the chosen text. This makes the result the key/value
        // shape that getContents must return.
        final Object[][] c = new Object[ROWS.length][2];
        // Every ROWS row must hold at least column + 1 elements. Any column of 3 or more throws
        // ArrayIndexOutOfBoundsException, because each row has three elements.
        for (int i = 0; i < ROWS.length; i++) {
            // The key is always taken from column 0, so a lookup key stays the same whichever
            // language column is chosen.
            c[i][0] = ROWS[i][0];
            // For example, the row {BUTTON_APPLY, "&Apply", "適用する(&A)"} becomes {"button.apply",
            // "&Apply"} with ENGLISH_COLUMN and {"button.apply", "適用する(&A)"} with JAPANESE_COLUMN.
            // Passing 0 would pair each key with itself.
            c[i][1] = ROWS[i][column];
        }
        // The outer and row arrays are new, so changes to the result leave the ROWS rows
        // untouched. The string elements themselves are shared with ROWS.
        return c;
    }
}
