/*
 * Supplies the browser's caption strings as a list resource bundle. Each row of one table holds a
 * key, its English text and its Japanese text. This bundle serves the English column, and
 * columnContents can extract any other column for a bundle that needs it. The key constants are
 * shared with panels and actions, which look captions up through CaptionSources with this class.
 */
package com.misalia.app.swing.browser;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
    /**
     * Column indexes into the rows of CAPTION_TABLE; index 0 of every row is the key.
     */
    protected static final int ENGLISH_COLUMN = 1;
    protected static final int JAPANESE_COLUMN = 2;
    public static final String DIALOG_TITLE_BROWSER = "dialog.title.browser";
    static final String DIALOG_TITLE_COMMENT = "dialog.title.comment";
    static final String DIALOG_TITLE_SELECT_PROCESS = "dialog.title.select.process";
    static final String DIALOG_TITLE_SELECT_PARAMETER = "dialog.title.select.report.paramater";
    static final String MENU_FILE = "menu.file";
    static final String MENU_NEW_APP = "menu.new.app";
    static final String MENU_SELECT_FORM = "menu.select.form";
    static final String MENU_SELECT_POV = "menu.select.pov";
    static final String MENU_PREVIEW = "menu.preview";
    static final String MENU_PRINT = "menu.print";
    static final String MENU_EXPORT_TO_EXCEL = "menu.export.to.excel";
    static final String MENU_EXIT = "menu.exit";
    static final String MENU_EDIT = "menu.edit";
    static final String MENU_ACTION = "menu.action";
    static final String MENU_NOTICE = "menu.notice";
    static final String BUTTON_RELOAD = "button.reload";
    static final String BUTTON_VALIDATE = "button.validate";
    static final String BUTTON_SAVE = "button.save";
    static final String BUTTON_PREVIEW = "button.preview";
    static final String BUTTON_PRINT = "button.print";
    static final String BUTTON_EXPORT_TO_EXCEL = "button.export.to.excel";
    static final String SELECT_FORM_HINT_SUFFIX = ".select.form";
    static final String BUTTON_COMPARE = "button.compare";
    static final String BUTTON_END_COMPARE = "button.end.compare";
    static final String BUTTON_HISTORY_BACK = "button.history.back";
    static final String BUTTON_HISTORY_FORWARD = "button.history.forward";
    static final String FIELD_CAPTION_APPLICATION = "field.caption.application";
    static final String FIELD_CAPTION_FORM = "field.caption.form";
    static final String FIELD_CAPTION_POV = "field.caption.pov";
    static final String FIELD_CAPTION_PARTICIPANT = "field.caption.participant";
    static final String FIELD_CAPTION_EDITION_TYPE = "field.caption.edition.type";
    static final String FIELD_CAPTION_LEDGER_EDITION_KEY = "field.caption.ledger.edition.key";
    static final String FIELD_CAPTION_COMPARATIVE_LEDGER_EDITION_KEY = "field.caption.comparative.ledger.edition.key";
    static final String TOOLTIP_CURRENT_APP = "tooltip.current.app";
    static final String MSG_SELECT_FORM_AND_POV = "msg.select.form.and.pov";
    static final String MSG_SELECT_FORM = "msg.select.form";

    /**
     * Every row must keep three entries in key, English, Japanese order, because columnContents
     * picks values by column number. Adding a key constant without a matching row leaves that
     * caption absent from the bundle.
     */
    private static final Object[][] CAPTION_TABLE = new Object[][]{
            {Captions.DIALOG_TITLE_BROWSER, "ledger_works Browser", "ledger_works ブラウザ"},
            {Captions.DIALOG_TITLE_COMMENT, "Comment", "コメント"},
            {Captions.DIALOG_TITLE_SELECT_PROCESS, "Select Process", "業務プロセス選択"},
            {Captions.DIALOG_TITLE_SELECT_PARAMETER, "Select Parameter (Reporting Point of View Member)", "パラメータ（レポートの視点メンバ）を選択"},
            {Captions.MENU_FILE, "&File", "ファイル(&F)"},
            {Captions.MENU_NEW_APP, "&New Application...", "アプリケーション新規作成(&N)..."},
            {Captions.MENU_SELECT_FORM, "Select &Form...", "フォーム選択(&F)..."},
            {Captions.MENU_SELECT_POV, "Select Point of &View...", "視点選択(&V)..."},
            {Captions.MENU_PREVIEW, "Pre&view...", "プレビュー(&V)..."},
            {Captions.MENU_PRINT, "&Print...", "印刷(&P)..."},
            {Captions.MENU_EXPORT_TO_EXCEL, "&Export to Excel", "Excel出力(&E)"},
            {Captions.MENU_EXIT, "E&xit", "終了(&X)"},
            {Captions.MENU_EDIT, "&Edit", "編集(&E)"},
            {Captions.MENU_ACTION, "&Action", "アクション(&A)"},
            {Captions.MENU_NOTICE, "&Notice", "お知らせ(&N)"},
            {Captions.BUTTON_RELOAD, "Reload", "再読み込み"},
            {Captions.BUTTON_VALIDATE, "Validate", "チェック"},
            {Captions.BUTTON_SAVE, "Save", "保存"},
            {Captions.BUTTON_PREVIEW, "Preview", "プレビュー"},
            {Captions.BUTTON_PRINT, "Print", "印刷"},
            {Captions.BUTTON_EXPORT_TO_EXCEL, "Export to Excel", "Excel出力"},
            {Captions.SELECT_FORM_HINT_SUFFIX, "(Click and select a form)", "（クリックしてフォームを選択）"},
            {Captions.BUTTON_COMPARE, "Compare", "比較"},
            {Captions.BUTTON_END_COMPARE, "Close comparative panel", "比較パネルを閉じる"},
            {Captions.BUTTON_HISTORY_BACK, "Go back one form\n[Right-click] or [pull down] to show history", "前のフォームへ戻ります\n[右クリック] または [長押し] で履歴を表示します"},
            {Captions.BUTTON_HISTORY_FORWARD, "Go forward one form\n[Right-click] or [pull down] to show history", "次のフォームへ進みます\n[右クリック] または [長押し] で履歴を表示します"},
            {Captions.FIELD_CAPTION_PARTICIPANT, "Participant:", "業務責任単位:"},
            {Captions.FIELD_CAPTION_EDITION_TYPE, "Ledger Edition:", "元帳版:"},
            {Captions.FIELD_CAPTION_LEDGER_EDITION_KEY, "Ledger edition key", "元帳版キー"},
            {Captions.FIELD_CAPTION_COMPARATIVE_LEDGER_EDITION_KEY, "Ledger edition to compare:", "比較対象元帳版:"},
            {Captions.FIELD_CAPTION_APPLICATION, "Application:", "アプリケーション:"},
            {Captions.FIELD_CAPTION_FORM, "Form:", "フォーム:"},
            {Captions.FIELD_CAPTION_POV, "Parameters:", "パラメータ:"},
            {Captions.TOOLTIP_CURRENT_APP, "Currently selected application", "現在選択されているアプリケーション"},
            {Captions.MSG_SELECT_FORM_AND_POV, "Please select a form and keys to view.", "表示したいフォームと表示キーを選択して下さい。"},
            {Captions.MSG_SELECT_FORM, "Click and select a form.", "クリックしてフォームを選択"},
    };

    /**
     * Returns the matrix computed once at class initialisation, the same array on every call.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Must stay declared after CAPTION_TABLE. Static fields initialise in textual order, and
     * columnContents reads CAPTION_TABLE, which would still be null if this field came first.
     */
    private static final Object[][] CONTENTS = columnContents(ENGLISH_COLUMN);

    /**
     * Returns a contents matrix of the specified column.
     */
    protected static final Object[][] columnContents(final int contentsColumn) {
        // Builds a new two-column matrix with one row per table row. For contentsColumn 1, the
        // first row becomes the DIALOG_TITLE_BROWSER key paired with its English title. A column
        // of 3 or more throws ArrayIndexOutOfBoundsException, and column 0 pairs each key with
        // itself.
        Object[][] contents = new Object[CAPTION_TABLE.length][2];
        for (int i = 0; i < CAPTION_TABLE.length; i++) {
            contents[i][0] = CAPTION_TABLE[i][0];
            contents[i][1] = CAPTION_TABLE[i][contentsColumn];
        }
        return contents;
    }
}
