/*
 * Holds the document window's menu, button, message and dialog captions as one table of key,
 * English and Japanese rows. select copies one language column into the key/value pairs a
 * ListResourceBundle expects. The base bundle, used by ResourceBundle lookup when no language
 * bundle matches, serves English, while Captions_en and Captions_ja reuse select for their own
 * columns.
 */
package com.misalia.app.swing.document;

import java.util.ListResourceBundle;

import lombok.val;

final public class Captions extends ListResourceBundle {
	/**
	 * Column indexes into each ROWS entry; column 0 holds the key.
	 */
	protected static final int ENGLISH = 1;
	protected static final int JAPANESE = 2;

	@Override
	public Object[][] getContents() {
		return DEFAULT_CONTENTS;
	}

	final static String MENU_ACTION = "menu.action";
	final static String MENU_IMPORT = "menu.import";
	/** The document menu's import from the clipboard. */
	static final String MENU_FM_CLIPBOARD = "menu.fm.clipboard";
	final static String MENU_SEVERITY = "menu.severity";
	final static String MENU_SEVERITY_NULL = "menu.severity.null";
	final static String MENU_SEVERITY_INFO = "menu.severity.info";
	final static String MENU_SEVERITY_WARNING = "menu.severity.warning";
	final static String MENU_SEVERITY_ERROR = "menu.severity.error";
	final static String MENU_EXPORT = "menu.export";
	final static String MENU_MANAGE_TRANSLATION_TABLES = "menu.manage.translation.tables";
	final static String MENU_CELL_ATTRIBUTE = "menu.cell.attribute";
	final static String BUTTON_IMPORT = "button.import";
	final static String BUTTON_EXPORT = "button.export";
	final static String MSG_PROCESSING = "msg.processing";
	final static String DIALOG_TITLE_SELECT_MEMBER = "dialog.title.select.member";

	/**
	 * Each row is key, English caption, Japanese caption; a new caption needs a key constant and a
	 * full three-element row, since select reads the column by index.
	 */
	private static final Object[][] ROWS = { 
		{ MENU_ACTION, "&Action", "アクション(&A)" },
		{ MENU_IMPORT, "&Import...", "インポート(&I)..." },
		{ MENU_FM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)" },
		{ MENU_SEVERITY, "Set &Severity for Import Log...", "インポートログ用の重要度を設定(&S)..." },
		{ MENU_SEVERITY_NULL, "&All", "すべて(&A)" },
		{ MENU_SEVERITY_INFO, "&Info and higher", "「情報」以上(&I)" },
		{ MENU_SEVERITY_WARNING, "&Warning and higher", "「警告」以上(&W)" },
		{ MENU_SEVERITY_ERROR, "&Error only", "「誤り」のみ(&E)" },
		{ MENU_EXPORT, "&Export...", "エクスポート(&E)..." },
		{ MENU_MANAGE_TRANSLATION_TABLES, "&Manage Translation Tables", "変換テーブルの管理(&M)..." },
		{ MENU_CELL_ATTRIBUTE, "Cell &Attribute", "セル属性(&A)" }, 
		{ BUTTON_IMPORT, "Import", "インポート" },
		{ BUTTON_EXPORT, "Export", "エクスポート" },
		{ MSG_PROCESSING, "Sheet is hidden while processing...", "処理中のため、シートの表示が抑制されています..." },
		{ DIALOG_TITLE_SELECT_MEMBER, "Select Member", "メンバを選択して下さい" }, 
	};

	/**
	 * Must stay below ROWS: static fields initialise in textual order and select reads
	 * ROWS.length.
	 */
	private static final Object[][] DEFAULT_CONTENTS = select(ENGLISH);

	protected static final Object[][] select(int column) {
		// A fresh array is built per call; e.g. select(JAPANESE) turns the MENU_EXPORT row into
		// the pair of menu.export and its third-column caption.
		val contents = new Object[ROWS.length][2];
		for (int i = 0; i < ROWS.length; i++) {
			contents[i][0] = ROWS[i][0];
			contents[i][1] = ROWS[i][column];
		}
		return contents;
	}
}
