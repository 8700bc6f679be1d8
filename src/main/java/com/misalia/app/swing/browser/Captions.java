/*
 * Declares the caption keys as constants and one table that pairs each key with its English and
 * Japanese text. buildContents copies one text column of that table into the {key, text} pairs
 * that ListResourceBundle reads, and this base bundle computes its English pairs once, during
 * class initialization. Static fields are initialized in the order they are written, so
 * CONTENT_ROWS must stay declared above CONTENTS; if the order were swapped, buildContents would
 * read a null table and class loading would fail.
 */
package com.misalia.app.swing.browser;

import java.util.ListResourceBundle;

/**
 * Base bundle with English texts; Captions_en and Captions_ja supply the locale variants from the
 * same rows.
 */
public final class Captions extends ListResourceBundle {

  /**
   * These strings are the lookup keys themselves, and BrowserPanel passes some of them as literals
   * ("menu.file", "menu.preview", "menu.select.form" and others). Changing a constant's value
   * therefore breaks lookups made with the literal unless those call sites change too.
   */
  static final String DIALOG_TITLE_BROWSER = "dialog.title.browser",
    DIALOG_TITLE_COMMENT = "dialog.title.comment",
    DIALOG_TITLE_SELECT_PROCESS = "dialog.title.select.process",
    DIALOG_TITLE_SELECT_PARAMETER
    = "dialog.title.select.report.paramater",
    MENU_FILE = "menu.file",
    MENU_NEW_APP = "menu.new.app",
    MENU_SELECT_FORM = "menu.select.form",
    MENU_SELECT_POV = "menu.select.pov",
    MENU_PREVIEW = "menu.preview",
    MENU_PRINT = "menu.print",
    MENU_EXPORT_TO_EXCEL = "menu.export.to.excel",
    MENU_LOGON = "menu.logon",
    MENU_EXIT = "menu.exit",
    MENU_EDIT = "menu.edit",
    MENU_ACTION = "menu.action",
    MENU_NOTICE = "menu.notice",
    BUTTON_REFRESH = "button.refresh",
    BUTTON_VALIDATE = "button.validate",
    BUTTON_SAVE = "button.save",
    BUTTON_PREVIEW = "button.preview",
    BUTTON_PRINT = "button.print",
    BUTTON_EXPORT_TO_EXCEL = "button.export.to.excel",
    BUTTON_REFLECT = "button.reflect",
    CLICK_SELECT_FORM = ".select.form",
    BUTTON_COMPARE = "button.compare",
    BUTTON_END_COMPARE = "button.end.compare",
    CAPTION_PARTICIPANT = "field.caption.participant",
    CAPTION_EDITION_TYPE = "field.caption.edition.type",
    CAPTION_LEDGER_EDITION_KEY = "field.caption.ledger.edition.key",
    CAPTION_COMPARATIVE_LEDGER_EDITION_KEY
    = "field.caption.comparative.ledger.edition.key",
    TOOLTIP_CURRENT_APP = "tooltip.current.app",
    MSG_SELECT_FORM_AND_POV = "msg.select.form.and.pov",
    MSG_SELECT_FORM = "msg.select.form";
  /**
   * These keys are declared separately from the list above, but each one still has a row in
   * CONTENT_ROWS; a key with no row has no text in any locale.
   */
  static final String BUTTON_RELOAD = "button.reload";
  static final String BUTTON_HISTORY_BACK = "button.history.back";
  static final String BUTTON_HISTORY_FORWARD = "button.history.forward";
  static final String FIELD_CAPTION_APPLICATION = "field.caption.application";
  static final String FIELD_CAPTION_FORM = "field.caption.form";
  static final String FIELD_CAPTION_POV = "field.caption.pov";

  /**
   * Column indexes into CONTENT_ROWS. Column 0 holds the key, 1 the English text, 2 the Japanese
   * text.
   */
  protected static final int LOCALE_EN = 1, LOCALE_JA = 2;

  /**
   * Every row is {key, English, Japanese}. A row with fewer than three entries makes buildContents
   * throw for the Japanese column.
   */
  private static final Object[][] CONTENT_ROWS
    = {
      {DIALOG_TITLE_BROWSER, "fusion_place Browser",
        "fusion_place ブラウザ"},
      {DIALOG_TITLE_COMMENT, "Comment", "コメント"},
      {DIALOG_TITLE_SELECT_PROCESS, "Select Process", "業務プロセス選択"},
      {DIALOG_TITLE_SELECT_PARAMETER,
        "Select Parameter (Reporting Point of View Member)",
        "パラメータ（レポートの視点メンバ）を選択"},
      {MENU_FILE, "&File", "ファイル(&F)"},
      {MENU_NEW_APP, "&New Application...", "アプリケーション新規作成(&N)..."},
      {MENU_SELECT_FORM, "Select &Form...", "フォーム選択(&F)..."},
      {MENU_SELECT_POV, "Select Point of &View...", "視点選択(&V)..."},
      {MENU_PREVIEW, "Pre&view...", "プレビュー(&V)..."},
      {MENU_PRINT, "&Print...", "印刷(&P)..."},
      {MENU_EXPORT_TO_EXCEL, "&Export to Excel", "Excel出力(&E)"},
      {MENU_LOGON, "&Login...", "ログイン(&L)..."},
      {MENU_EXIT, "E&xit", "終了(&X)"},
      {MENU_EDIT, "&Edit", "編集(&E)"},
      {MENU_ACTION, "&Action", "アクション(&A)"},
      {MENU_NOTICE, "&Notice", "お知らせ(&N)"},
      {BUTTON_REFRESH, "Re&fresh", "再取得(&F)"},
      {BUTTON_VALIDATE, "&Validate", "チェック(&V)"},
      {BUTTON_SAVE, "&Save", "保存(&S)"},
      {BUTTON_PREVIEW, "Previe&w", "プレビュー(&W)"},
      {BUTTON_PRINT, "&Print", "印刷(&P)"},
      {BUTTON_EXPORT_TO_EXCEL, "Export to E&xcel", "Excel出力(&X)"},
      {BUTTON_REFLECT, "Ref&lect", "再取込(&L)"},
      {CLICK_SELECT_FORM, "(Click and select a form)",
        "（クリックしてフォームを選択）"},
      {BUTTON_COMPARE, "&Compare", "比較(&C)"},
      {BUTTON_END_COMPARE, "&Close comparative panel", "比較パネルを閉じる(&C)"},
      {CAPTION_PARTICIPANT, "Participant : ", "業務責任単位:"},
      {CAPTION_EDITION_TYPE, "Ledger Edition : ", "元帳版:"},
      {CAPTION_LEDGER_EDITION_KEY, "Ledger edition key",
        "元帳版キー"},
      {CAPTION_COMPARATIVE_LEDGER_EDITION_KEY, "Ledger edition to compare: ",
        "比較対象元帳版:"},
      {TOOLTIP_CURRENT_APP, "Currently selected application",
        "現在選択されているアプリケーション"},
      {MSG_SELECT_FORM_AND_POV, "Please select a form and keys to view.",
        "表示したいフォームと表示キーを選択して下さい。"},
      {MSG_SELECT_FORM, "Click and select a form.",
        "クリックしてフォームを選択"},
      {BUTTON_RELOAD, "Reload", "再読み込み"},
      {BUTTON_HISTORY_BACK, "Go back one form\n[Right-click] or [pull down] to show history", "前のフォームへ戻ります\n[右クリック] または [長押し] で履歴を表示します"},
      {BUTTON_HISTORY_FORWARD, "Go forward one form\n[Right-click] or [pull down] to show history", "次のフォームへ進みます\n[右クリック] または [長押し] で履歴を表示します"},
      {FIELD_CAPTION_APPLICATION, "Application:", "アプリケーション:"},
      {FIELD_CAPTION_FORM, "Form:", "フォーム:"},
      {FIELD_CAPTION_POV, "Parameters:", "パラメータ:"}
    };
  /**
   * The base bundle serves the English column.
   */
  private static final Object[][] CONTENTS
    = buildContents(LOCALE_EN);

  /**
   * ListResourceBundle calls this to fill its key lookup, and it gets the same precomputed English
   * pairs on every call.
   */
  @Override
  public Object[][] getContents() {
    // The shared array is returned as it is, not copied.
    return CONTENTS;
  }

  /**
   * Projects one text column into {key, text} pairs. For example, LOCALE_JA turns the comment row
   * into {"dialog.title.comment", "コメント"}. Any locale above 2 throws
   * ArrayIndexOutOfBoundsException.
   */
  protected static final Object[][] buildContents(final int locale) {
    // A new array is built on each call, so every locale variant gets its own pairs, in the same
    // order as CONTENT_ROWS.
    Object[][] contents = new Object[CONTENT_ROWS.length][2];
    // Each row maps to the pair at the same index; a row's other text columns are left out.
    for (int r = 0; r < CONTENT_ROWS.length; ++r) {
      contents[r][0] = CONTENT_ROWS[r][0];
      // For example, with LOCALE_EN the row {MENU_FILE, "&File", ...} becomes {"menu.file",
      // "&File"}.
      contents[r][1] = CONTENT_ROWS[r][locale];
    }
    return contents;
  }

}
