/*
 * Supplies the browser's caption texts as a resource bundle. CONTENTS_TABLE lists each key with an
 * English and a Japanese text. selectColumn reduces it to key/caption pairs for one language, and
 * getContents hands those pairs to ListResourceBundle. The fields' order matters: CONTENTS is
 * computed from CONTENTS_TABLE in a static initialiser, so the table must be declared before it.
 */
package com.misalia.app.swing.browser;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

	/**
	 * Index of the English text in a CONTENTS_TABLE row. It is also used as the caption index in
	 * the two-column result of selectColumn.
	 */
	protected static final int ENGLISH_COLUMN = 1;

	/**
	 * Index of the Japanese text in a CONTENTS_TABLE row; passing it to selectColumn yields
	 * Japanese captions.
	 */
	protected static final int JAPANESE_COLUMN = 2;

	public static final String DIALOG_TITLE_BROWSER = "dialog.title.browser";

	static final String DIALOG_TITLE_COMMENT = "dialog.title.comment";

	static final String DIALOG_TITLE_SELECT_PROCESS = "dialog.title.select.process";

	static final String DIALOG_TITLE_SELECT_REPORT_PARAMATER = "dialog.title.select.report.paramater";

	static final String MENU_FILE = "menu.file";

	static final String MENU_NEW_APP = "menu.new.app";

	static final String MENU_SELECT_FORM = "menu.select.form";

	static final String MENU_SELECT_POV = "menu.select.pov";

	static final String MENU_PREVIEW = "menu.preview";

	static final String MENU_PRINT = "menu.print";

	static final String MENU_EXPORT_TO_EXCEL = "menu.export.to.excel";

	static final String MENU_LOGON = "menu.logon";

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

	static final String SELECT_FORM_SUFFIX = ".select.form";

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
	 * Each row is key, English text, Japanese text. Menu captions place "&" before one letter, and
	 * the Japanese text repeats that letter in parentheses, as in "&File" and "ファイル(&F)". Two
	 * texts span two lines with "\n".
	 */
	private static final Object[][] CONTENTS_TABLE = new Object[][] {
			{ Captions.DIALOG_TITLE_BROWSER, "ledger_hub Browser",
					"ledger_hub ブラウザ" },
			{ Captions.DIALOG_TITLE_COMMENT, "Comment", "コメント" },
			{ Captions.DIALOG_TITLE_SELECT_PROCESS, "Select Process",
					"業務プロセス選択" },
			{
					Captions.DIALOG_TITLE_SELECT_REPORT_PARAMATER,
					"Select Parameter (Reporting Point of View Member)",
					"パラメータ（レポートの視点メンバ）を選択" },

			{ Captions.MENU_FILE, "&File", "ファイル(&F)" },
			{ Captions.MENU_NEW_APP, "&New Application...",
					"アプリケーション新規作成(&N)..." },
			{ Captions.MENU_SELECT_FORM, "Select &Form...", "フォーム選択(&F)..." },
			{ Captions.MENU_SELECT_POV, "Select Point of &View...",
					"視点選択(&V)..." },
			{ Captions.MENU_PREVIEW, "Pre&view...", "プレビュー(&V)..." },
			{ Captions.MENU_PRINT, "&Print...", "印刷(&P)..." },
			{ Captions.MENU_EXPORT_TO_EXCEL, "&Export to Excel", "Excel出力(&E)" },
			{ Captions.MENU_LOGON, "&Login...", "ログイン(&L)..." },
			{ Captions.MENU_EXIT, "E&xit", "終了(&X)" },
			{ Captions.MENU_EDIT, "&Edit", "編集(&E)" },
			{ Captions.MENU_ACTION, "&Action", "アクション(&A)" },
			{ Captions.MENU_NOTICE, "&Notice", "お知らせ(&N)" },
			{ Captions.BUTTON_RELOAD, "Reload", "再読み込み" },
			{ Captions.BUTTON_VALIDATE, "Validate", "チェック" },
			{ Captions.BUTTON_SAVE, "Save", "保存" },
			{ Captions.BUTTON_PREVIEW, "Preview", "プレビュー" },
			{ Captions.BUTTON_PRINT, "Print", "印刷" },
			{ Captions.BUTTON_EXPORT_TO_EXCEL, "Export to Excel", "Excel出力" },
			{ Captions.SELECT_FORM_SUFFIX, "(Click and select a form)",
					"（クリックしてフォームを選択）" },
			{ Captions.BUTTON_COMPARE, "Compare", "比較" },
			{ Captions.BUTTON_END_COMPARE, "Close comparative panel", "比較パネルを閉じる" },
			{
					Captions.BUTTON_HISTORY_BACK,
					"Go back one form\n[Right-click] or [pull down] to show history",
					"前のフォームへ戻ります\n[右クリック] または [長押し] で履歴を表示します" },
			{
					Captions.BUTTON_HISTORY_FORWARD,
					"Go forward one form\n[Right-click] or [pull down] to show history",
					"次のフォームへ進みます\n[右クリック] または [長押し] で履歴を表示します" },
			{ Captions.FIELD_CAPTION_PARTICIPANT, "Participant:", "業務責任単位:" },
			{ Captions.FIELD_CAPTION_EDITION_TYPE, "Ledger Edition:", "元帳版:" },
			{ Captions.FIELD_CAPTION_LEDGER_EDITION_KEY, "Ledger edition key",
					"元帳版キー" },
			{ Captions.FIELD_CAPTION_COMPARATIVE_LEDGER_EDITION_KEY,
					"Ledger edition to compare:", "比較対象元帳版:" },
			{ Captions.FIELD_CAPTION_APPLICATION, "Application:", "アプリケーション:" },
			{ Captions.FIELD_CAPTION_FORM, "Form:", "フォーム:" },
			{ Captions.FIELD_CAPTION_POV, "Parameters:", "パラメータ:" },
			{ Captions.TOOLTIP_CURRENT_APP, "Currently selected application",
					"現在選択されているアプリケーション" },
			{ Captions.MSG_SELECT_FORM_AND_POV,
					"Please select a form and keys to view.",
					"表示したいフォームと表示キーを選択して下さい。" },
			{ Captions.MSG_SELECT_FORM, "Click and select a form.",
					"クリックしてフォームを選択" }, };

	/**
	 * Declared after CONTENTS_TABLE so that the table is already filled when this initialiser
	 * calls selectColumn. Only the English column is ever chosen here.
	 */
	private static final Object[][] CONTENTS = selectColumn(ENGLISH_COLUMN);

	// Builds key/caption pairs taking the caption from the given language column.
	protected static final Object[][] selectColumn(final int index) {
		// Every result row has width ENGLISH_COLUMN + 1 = 2, holding the key at 0 and the chosen
		// text at 1. For example, selectColumn(JAPANESE_COLUMN) maps the MENU_EXIT row to
		// {"menu.exit", "終了(&X)"}. An index of 3 or more throws ArrayIndexOutOfBoundsException.
		final Object[][] returnContent = new Object[Captions.CONTENTS_TABLE.length][ENGLISH_COLUMN + 1];
		for (int i = 0; i < Captions.CONTENTS_TABLE.length; i++) {
			returnContent[i][0] = Captions.CONTENTS_TABLE[i][0];
			returnContent[i][ENGLISH_COLUMN] = Captions.CONTENTS_TABLE[i][index];
		}
		return returnContent;
	}

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

}
