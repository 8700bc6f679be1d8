package com.misalia.app.common.mlgadgets;

import java.util.ListResourceBundle;

/**
 * Resource bundle for captions (labels, button names, etc) used in Multi-Lingual UI components.
 * Encoding of this file is UTF-8.
 *
 * @see Captions_ja
 */
public class Captions extends ListResourceBundle {

  // Locale indexes in Object[][]
  static final int LOCALE_EN_INDEX = 1;
  /**
   * Column 0 of every CONTENT_ROWS row holds the key, so locale columns start at 1. To add a
   * language, add a column to every row and a new index here. A row shorter than the index passed
   * to buildContents makes that call throw ArrayIndexOutOfBoundsException while the bundle class
   * initializes.
   */
  static final int LOCALE_JA_INDEX = 2;

  /** The Key for OK button. */
  public static final String BUTTON_OK = "button.ok";

  /** The Key for Execute button. */
  public static final String BUTTON_EXECUTE = "button.execute";

  /** The Key for Cancel button. */
  public static final String BUTTON_CANCEL = "button.cancel";

  /** The Key for Close button. */
  public static final String BUTTON_CLOSE = "button.close";

  /** The Key for Apply button. */
  public static final String BUTTON_APPLY = "button.apply";

  /** The Key for Retry button. */
  public static final String BUTTON_RETRY = "button.retry";

  /** The Key for Complete button. */
  public static final String BUTTON_COMPLETE = "button.complete";

  /** The Key for Yes button. */
  public static final String BUTTON_YES = "button.yes";

  /** The Key for No button. */
  public static final String BUTTON_NO = "button.no";

  /** The Key for "Add Row" button. */
  static final String BUTTON_ADD = "button.add";

  /** The Key for "Delete Row" button. */
  static final String BUTTON_DELETE = "button.delete";

  /** The Key for upward Arrow button. */
  static final String BUTTON_FORWARD = "button.forward";

  /** The Key for downward Arrow button. */
  static final String BUTTON_BACKWARD = "button.backward";

  /** The Key for Save button. */
  static final String BUTTON_SAVE = "button.save";

  /** The Key for Discard button. */
  static final String BUTTON_DISCARD = "button.discard";

  /** The Key for a button that resets the server URL. */
  static final String BUTTON_RESET_SERVER_URL = "button.reset.server.url";

  /** The Key for a button editing multilingual text. */
  static final String BUTTON_EDIT_MULTILINGUAL_TEXT = "button.multiLingual.text.edit";

  /** The Key for Locale. */
  public static final String TITLE_LOCALE = "title.locale";

  /**
   * The Key for the built-in text used in default Locale of
   * MultiLingualText.
   */
  public static final String TITLE_BUILT_IN_LOCALE = "title.built.in.locale";

  /** The Key for MultiLingual text entered by a User. */
  public static final String TITLE_CUSTOM_LOCALE = "title.custom.locale";

  /** The Key for Label. */
  public static final String TITLE_LABEL = "title.label";

  /** The Key for Name. */
  public static final String TITLE_NAME = "title.name";

  /** The Key for Domain. */
  public static final String TITLE_DOMAIN = "title.domain";

  /** The Key for User name on authentication/authorization. */
  public static final String TITLE_USER_ACCOUNT = "title.user.account";

  /** The Key for PassWord. */
  public static final String TITLE_PASSWORD = "title.password";

  /** The Key for Current Password. */
  public static final String TITLE_CURRENT_PASSWORD = "title.current.password";

  /** The Key for Role. */
  public static final String TITLE_ROLE = "title.role";

  /** The Key for URL. */
  public static final String TITLE_URL = "title.url";

  /** The Key for Filter Enabling Flag Box. */
  public static final String TITLE_ENABLE_FILTER = "title.enable.filter";

  /** The Key for Applications. */
  public static final String TITLE_APPLICATIONS = "title.applications";

  /**
   * The Key for Title of Application selection box, when the selection is not available.
   */
   public static final String TITLE_APPLICATION_LIST_DISABLED = "title.application.list.disabled";

  /** The Key for Search String. */
  public static final String TITLE_SEARCH_STRING = "title.search.string";

  /** The Key for Dialog for authorizing. */
  public static final String DIALOG_TITLE_AUTHORIZING = "dialog.title.authorizing";

  /** The Key for Dialog for authorizing error. */
  public static final String DIALOG_TITLE_AUTHORIZE_ERROR = "dialog.title.authorize.err";

  /** The Key for Dialog for selecting a business application. */
  public static final String DIALOG_TITLE_SELECT_APP = "dialog.title.select.app";

  /** The Key for Dialog for selecting a form. */
  public static final String DIALOG_TITLE_SELECT_FORM = "dialog.title.select.form";

  /** The Key for Dialog for selecting multiple LOcales. */
  public static final String DIALOG_TITLE_SELECT_LOCALES = "dialog.title.select.locales";

  /** The Key for Dialog for multilingual text. */
  public static final String DIALOG_TITLE_MULTILINGUAL_TEXT = "dialog.title.multilingual.text";

  /** The Key for Dialog for messages .*/
  public static final String DIALOG_TITLE_MESSAGE = "dialog.title.message";

  /** The Key for Dialog for Selecting server URL. */
  public static final String DIALOG_TITLE_SELECT_URL = "dialog.title.select.url";

  /** The Key for Dialog for entering password. */
  public static final String DIALOG_TITLE_PASSWORD = "dialog.title.password";

  /** The Key for Dialog for Selecting an item. */
  static final String DIALOG_TITLE_SELECT_ITEM = "dialog.title.selct.item";

  /** The Key for Dialog for logging in again. */
  public static final String DIALOG_TITLE_RELOGIN = "dialog.title.relogin";

  /** The Key for information message. */
  public static final String MSG_INFO = "msg.info";

  /** The Key for Message for invalid request. */
  public static final String MSG_REQUEST_REJECTED = "msg.request.rejected";

  /** The Key for Message for warning. */
  public static final String MSG_WARNING_RAISED = "msg.warning.raised";

  /** The Key for Message for error. */
  public static final String MSG_ERROR_DETECTED = "msg.error.detected";

  /** The Key for a long message explaining wild card usage. */
  public static final String MSG_WILD_CARD = "msg.wild.card";

  /** The Key for a message as a hint for the string to be input. */
  public static final String MSG_FILTERING_STRING = "msg.filtering.string";

  /** The Key for a check box label used in confirmation dialog for deletion. */
  public static final String MSG_SURE_TO_DELETE = "msg.i.am.sure.to.delete";

  /** The Key for the message displayed while waiting for authorizing. */
  public static final String MSG_AUTHORIZING = "msg.authorizing";

  /** The Key for the message showed when user confirms relogin. */
  public static final String MSG_RELOGIN = "msg.relogin";

  /** The Key for column header for messages. */
  public static final String TABLE_HEADER_MESSAGE = "table.header.message";

  /** The Key for column header for labels. */
  static final String TABLE_HEADER_LABEL = "table.header.label";

  /** The Key for column header for names. */
  static final String TABLE_HEADER_NAME = "table.header.name";

  /**
   * This is the base bundle. ResourceBundle falls back to it when no language-specific bundle
   * matches, so such lookups get the English texts. Captions_en builds the same English pairs
   * independently.
   */
  @Override
  public Object[][] getContents() {
    // The same array instance is returned on every call. It was built once, when the class
    // initialized, from the English column.
    return DEFAULT_CONTENTS;
  }

  /**
   * All captions: each row holds the key, the English text and the Japanese text.
   */
  private static final Object[][] CONTENT_ROWS =
      {
        // key, English, Japanese
        {BUTTON_OK, "OK", "OK"},
        {BUTTON_EXECUTE, "Execute", "実行"},
        {BUTTON_CANCEL, "Cancel", "キャンセル"},
        {BUTTON_CLOSE, "Close", "閉じる"},
        {BUTTON_APPLY, "&Apply", "適用する(&A)"},
        {BUTTON_RETRY, "Retry", "再試行する"},
        {BUTTON_COMPLETE, "Complete", "強行する"},
        {BUTTON_ADD, "&Add Row", "行追加(&A)"},
        {BUTTON_DELETE, "Delete Row(&R)", "行削除(&R)"},
        {BUTTON_FORWARD, "&Up", "上へ(&U)"},
        {BUTTON_BACKWARD, "&Down", "下へ(&D)"},
        {BUTTON_SAVE, "&Save", "保存する(&S)"},
        {BUTTON_DISCARD, "&No", "いいえ(&N)"},
        {BUTTON_YES, "&Yes", "はい(&Y)"},
        {BUTTON_NO, "&No", "いいえ(&N)"},
        {BUTTON_RESET_SERVER_URL, "&Reset", "リセット(&R)"},
        {BUTTON_EDIT_MULTILINGUAL_TEXT, "Edit multilingual text", "多言語テキスト編集"},
        {TITLE_LOCALE, "Language: ", "言語: "},
        {TITLE_BUILT_IN_LOCALE, " Built-in Text : ", " 組込み文字列 : "},
        {TITLE_CUSTOM_LOCALE, " User Text : ", " ユーザ文字列 : "},
        {TITLE_LABEL, " Label : ", " ラ ベ ル : "},
        {TITLE_NAME, " Name : ", " 名 称 : "},
        {TITLE_DOMAIN, " Domain : ", " ドメイン : "},
        {TITLE_USER_ACCOUNT, " User Account : ", " ユーザーアカウント : "},
        {TITLE_PASSWORD, " Password : ", " パスワード : "},
        {TITLE_CURRENT_PASSWORD, " Current Password : ", " 現在のパスワード : "},
        {TITLE_ROLE, " Role : ", " 役　割 : "},
        {TITLE_URL, " URL : ", " URL : "},
        {TITLE_ENABLE_FILTER, " Enable Filter", " フィルタを適用する"},
        {TITLE_APPLICATIONS, "Applications : ", "アプリケーション : "},
        {TITLE_APPLICATION_LIST_DISABLED, "Login without selecting an application", "アプリケーションを選択せずログイン"},
        {TITLE_SEARCH_STRING, "Text to search ( * and ? for wildcards) : ", "検索文字列（ワイルドカード * と ? を使えます）:"},
        {DIALOG_TITLE_AUTHORIZE_ERROR, "Authorize Error", "認可エラー"},
        {DIALOG_TITLE_AUTHORIZING, "Authorizing", "認可中"},
        {DIALOG_TITLE_SELECT_APP, "Select Application", "アプリケーション選択"},
        {DIALOG_TITLE_SELECT_FORM, "Select Form", "フォーム選択"},
        {DIALOG_TITLE_SELECT_LOCALES, "Select the display language", "表示言語の選択"},
        {DIALOG_TITLE_MULTILINGUAL_TEXT, "Multilingual Text", "多言語文字列"},
        {DIALOG_TITLE_MESSAGE, "Messages", "メッセージ"},
        {DIALOG_TITLE_SELECT_URL, "Server URL", "サーバURL指定"},
        {DIALOG_TITLE_PASSWORD, "Enter Password", "パスワードを入力してください"},
        {DIALOG_TITLE_SELECT_ITEM, "Select an Item", "対象を選択して下さい"},
        {DIALOG_TITLE_RELOGIN, "Re-Login", "再ログイン"},

        {MSG_INFO, "Following message(s) raised:", "以下のメッセージが発せられました:"},
        {
          MSG_REQUEST_REJECTED,
          "Request was not accepted according to the following reason(s):",
          "以下の理由により、処理できませんでした:"
        },
        {
          MSG_WARNING_RAISED,
          "Warnings! Please confirm the following consequence(s) of your request:",
          "以下の警告が発せられました。処理を実行しますか？"
        },
        {MSG_ERROR_DETECTED, "Following error(s) detected:", "以下のエラーが見つかりました:"},
        {
          MSG_WILD_CARD,
          "You can filter rows by specifying string patterns in the criteria fields at the top of "
              + "the table. Wild cards ( ? and * ) can be used in the patterns.",
          "各列一番上の条件フィールドに文字列のパターンを入力して、行を絞り込むことができます。"
              + "パターンにはワイルドカード （? と *）を含めることができます。"
        },
        {MSG_FILTERING_STRING, "Enter text to search...", "検索する文字列を入力..."},
        {MSG_SURE_TO_DELETE, "I am sure to proceed.", "この処理を進めることに間違いはありません。"},
        {MSG_AUTHORIZING, "Waiting for authorizing...", "認可の処理中です..."},
        {
          MSG_RELOGIN,
          "Would you like to log in again now?\n"
              + "(If you choose not to log in again now, "
              + "you can do so later from the [File] - [Login] menu.)",
          "今すぐ再ログインしますか？\n"
              + "(再ログインしない場合、メニューの「ファイル」-「ログイン」より、後から再ログインすることもできます。)"
        },
        {TABLE_HEADER_MESSAGE, "Message", "メッセージ"},
        {TABLE_HEADER_LABEL, "Label", "ラベル"},
        {TABLE_HEADER_NAME, "Name", "名称"},
      };

  /**
   * The default contents, taken from the English column.
   */
  private static final Object[][] DEFAULT_CONTENTS = buildContents(LOCALE_EN_INDEX);

  /** Builds key/text pairs from the given locale column. */
  static final Object[][] buildContents(int localeIndex) {
    // A new key/text array is built on each call, with one row per CONTENT_ROWS row in the same
    // order. Only the outer arrays are new; the key and text objects are the ones held in
    // CONTENT_ROWS. This runs from static initializers here and in Captions_en and Captions_ja.
    // CONTENT_ROWS is declared above DEFAULT_CONTENTS, so it is already filled when
    // DEFAULT_CONTENTS calls this method. If DEFAULT_CONTENTS were moved above it, this loop would
    // read a null CONTENT_ROWS and class initialization would fail with a NullPointerException.
    Object[][] contents = new Object[CONTENT_ROWS.length][2];
    // Each source row becomes exactly one pair, so a key listed twice in CONTENT_ROWS also appears
    // twice in the result.
    for (int i = 0; i < CONTENT_ROWS.length; i++) {
      // The key is copied from column 0 unchanged, so all locales share identical keys.
      contents[i][0] = CONTENT_ROWS[i][0];
      // Takes the text from the requested locale column. For example, with LOCALE_JA_INDEX (2),
      // the row {BUTTON_YES, "&Yes", "はい(&Y)"} becomes {"button.yes", "はい(&Y)"}. With
      // LOCALE_EN_INDEX (1) it becomes {"button.yes", "&Yes"}. An index of 0 would pair each key
      // with itself.
      contents[i][1] = CONTENT_ROWS[i][localeIndex];
    }
    // The result has exactly two columns per row, which is the key/value shape ListResourceBundle
    // expects from getContents.
    return contents;
  }
}
