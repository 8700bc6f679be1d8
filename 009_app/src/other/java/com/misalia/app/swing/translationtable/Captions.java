/*
 * Supplies the translation-table screens' caption strings as a resource bundle. captionRows holds
 * each key with its English and Japanese text side by side, and extractColumn copies one language
 * column out into the key/value pairs that ListResourceBundle reads through getContents. This
 * class serves the English column, and JAPANESE_COLUMN selects the other one. defaultContents is
 * initialized from captionRows, so captionRows must stay declared above it: static initializers
 * run in textual order, and captionRows would otherwise still be null when extractColumn reads it.
 */
package com.misalia.app.swing.translationtable;

import java.util.ListResourceBundle;

/** 列ラベルを言語ごとに配置して宣言する、文字列リソースリスト */
public final class Captions extends ListResourceBundle {
	/** 英語テーブル位置 */
	protected static final int ENGLISH_COLUMN = 1;
	/** 日本語テーブル位置 */
	protected static final int JAPANESE_COLUMN = 2;
	/** 宣言配列を返す */
	@Override
	public Object[][] getContents() { return defaultContents; }
	// キー定義
	/** 変換テーブルの管理ダイアログラベル */
	static final String DIALOG_MANAGE_TRANSLATION_TABLES = "dialog.manage.translation.tables";
	/** 変換テーブル(設計)ラベル */
	static final String PANEL_TITLE_TRANSLATION_TABLE_DESIGN = "panel.title.translation.table.design";
	/** 変換テーブル(維持管理)ラベル */
	static final String PANEL_TITLE_TRANSLATION_TABLE_MAINTENANCE = "panel.title.translation.table.maintenance";
	/** 基本情報ラベル */
	static final String PANEL_TITLE_BASIC_INFO = "panel.title.basic.info";
	/** 変換ルールラベル */
	static final String PANEL_TITLE_TRANSLATION_RULES = "panel.title.translation.rules";
	/** 変換対象コードラベル */
	static final String TABLE_HEADER_PRE_LABEL_PATTERN = "table.header.pre.label.pattern";
	/** 変換後コードラベル */
	static final String TABLE_HEADER_POST_LABEL_PATTERN = "table.header.post.label.pattern";
	/** ガイドラベル(カスタム表作成可) */
	static final String TITLE_CUSTOMIZABLE = "title.customizable";
	/** ガイドラベル(カスタム表作成可：可) */
	static final String TITLE_CUSTOMIZABILITY_CUSTOMIZABLE = "title.customizability.customizable";
	/** ガイドラベル(カスタム表作成可：不可) */
	static final String TITLE_CUSTOMIZABILITY_UNCUSTOMIZABLE = "title.customizability.uncustomizable";
	/** ガイドラベル(カスタム表作成済：済) */
	static final String TITLE_CUSTOMIZABILITY_CUSTOMIZED = "title.customizability.customized";
	/** ガイドラベル(カスタム表作成済：未) */
	static final String TITLE_CUSTOMIZABILITY_NOT_CUSTOMIZED = "title.customizability.not.customized";
	/** ラベル(カスタム表作成可) */
	static final String TITLE_CUSTOMIZABILITY = "title.customizability";
	/** ラベル(変換テーブル) */
	static final String TITLE_TRANSLATION_TABLE = "title.translation.table";
	/** ボタン(カスタム表作成) */
	static final String BUTTON_CREATE_CUSTOM_TABLE = "button.create.custom.table";
	/** ボタン(カスタム表削除) */
	static final String BUTTON_DELETE_CUSTOM_TABLE = "button.delete.custom.table";
	/** ラジオボタン(デフォルト表) */
	static final String BUTTON_DEFAULT_TABLE = "button.default.table";
	/** ラジオボタン(カスタム表) */
	static final String BUTTON_CUSTOM_TABLE = "button.custom.table";
	/** ボタン(保存) */
	static final String BUTTON_SAVE = "button.save";
	/** ボタン(保存して終了) */
	static final String BUTTON_SAVE_AND_CLOSE = "button.save.and.close";
	/** ボタン(クリップボードへ) */
	static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";
	/** ボタン(クリップボードから) */
	static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";
	/** フィールドラベル(参照する表：) */
	static final String FIELD_CAPTION_TABLE = "field.caption.table";
	/** 2言語の宣言 */
	private static final Object[][] captionRows = {
			{ DIALOG_MANAGE_TRANSLATION_TABLES, "Manage Translation Tables", "変換テーブルの管理" },	// 変換テーブルの管理ダイアログラベル
			{ PANEL_TITLE_TRANSLATION_TABLE_DESIGN, "Translation Table(Design): ", "変換テーブル(設計): " },	// 変換テーブル(設計)ラベル
			{ PANEL_TITLE_TRANSLATION_TABLE_MAINTENANCE, "Translation Table(Maintenance): ", "変換テーブル(維持管理): " },	// 変換テーブル(維持管理)ラベル
			{ PANEL_TITLE_BASIC_INFO, "Basic Information", "基本情報" },	// 基本情報ラベル
			{ PANEL_TITLE_TRANSLATION_RULES, "Translation Rules(Default Table)", "変換ルール(デフォルト表)" },	// 変換ルールラベル
			{ TABLE_HEADER_PRE_LABEL_PATTERN, "Code to Translate", "変換対象コード" },	// 変換対象コードラベル
			{ TABLE_HEADER_POST_LABEL_PATTERN, "Translated Code", "変換先コード" },	// 変換後コードラベル
			{ TITLE_CUSTOMIZABLE, " Customizable", " カスタム表作成可" },	// ガイドラベル(カスタム表作成可)
			{ TITLE_CUSTOMIZABILITY_CUSTOMIZABLE, "Yes", "可" },	// ガイドラベル(カスタム表作成可：可)
			{ TITLE_CUSTOMIZABILITY_UNCUSTOMIZABLE, "No", "不可" },	// ガイドラベル(カスタム表作成可：不可)
			{ TITLE_CUSTOMIZABILITY_CUSTOMIZED, "Customized", "作成済" },	// ガイドラベル(カスタム表作成済：済)
			{ TITLE_CUSTOMIZABILITY_NOT_CUSTOMIZED, "Not Customized", "未作成" },	// ガイドラベル(カスタム表作成済：未)
			{ TITLE_CUSTOMIZABILITY, " Customizable : ", " カスタム表作成: " },	// ラベル(カスタム表作成可)
			{ TITLE_TRANSLATION_TABLE, " Translation Table : ", " 変換テーブル: " },	// ラベル(変換テーブル)
			{ BUTTON_CREATE_CUSTOM_TABLE, "Create Custom Table", "カスタム表を作成" },	// ボタン(カスタム表作成)
			{ BUTTON_DELETE_CUSTOM_TABLE, "Delete Custom Table", "カスタム表を削除" },	// ボタン(カスタム表削除)
			{ BUTTON_DEFAULT_TABLE, "D&efault Table", "デフォルト表(&E)" },	// ラジオボタン(デフォルト表)
			{ BUTTON_CUSTOM_TABLE, "&Custom Table", "カスタム表(&C)" },	// ラジオボタン(カスタム表)
			{ BUTTON_SAVE, "&Save", "保存(&S)" },	// ボタン(保存)
			{ BUTTON_SAVE_AND_CLOSE, "Save&&Close", "保存して終了" },	// ボタン(保存して終了)
			{ BUTTON_TO_CLIPBOARD, "To Clipboard(&X)", "クリップボードへ(&X)" },	// ボタン(クリップボードへ)
			{ BUTTON_FM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)" },	// ボタン(クリップボードから)
			{ FIELD_CAPTION_TABLE, " Table to View : ", " 参照する表:" },	// フィールドラベル(参照する表：)
	};
	/** 英語版の宣言列を抜き出す */
	private static final Object[][] defaultContents = extractColumn(ENGLISH_COLUMN);
	/** 列ラベルの代入配列から 特定の言語の宣言配列を作成する */
	protected static final Object[][] extractColumn(int pos) {
		// One output row is made per caption row, in the same order, so every key keeps its
		// position; an empty captionRows would give an empty array.
		Object[][] strings = new Object[captionRows.length][];
		for (int i = 0; i < captionRows.length; i++) {
			// Each result row is a new two-element array of key and text, the pair shape
			// ListResourceBundle expects from getContents.
			strings[i] = new Object[2];
			strings[i][0] = captionRows[i][0];
			// pos picks the language column: 1 gives English and 2 gives Japanese. For the row
			// with BUTTON_SAVE, pos 2 yields {"button.save", "保存(&S)"}. A pos of 0 would pair each
			// key with itself, and any pos above 2 throws ArrayIndexOutOfBoundsException.
			strings[i][1] = captionRows[i][pos];
		}
		// The rows are new arrays, but the key and text strings in them are the same objects as in
		// captionRows.
		return strings;
	}
}
