/*
 * Supplies the captions for the form design panels as a ListResourceBundle. Each key constant
 * names one row of CAPTION_ROWS, and each row holds the key, an English caption and a Japanese
 * caption. buildContents copies one caption column into key and caption pairs, and getContents
 * returns the pairs built from the English column.
 */
package com.misalia.app.swing.formdesign;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
/**
 * 翻訳リソースクラス
 */

	protected static final int ENGLISH_INDEX = 1;
	/**
	 * Column positions inside each CAPTION_ROWS row, where column 0 holds the key, so
	 * buildContents needs 1 or 2; an index of 3 or more throws ArrayIndexOutOfBoundsException.
	 */
	protected static final int JAPANESE_INDEX = 2;

	/**
	 * Keys are package-visible so the panels can import them statically; each must also start
	 * exactly one CAPTION_ROWS row, or the bundle has no entry for it.
	 */
	static final String	DIALOG_TITLE_NEW_FORM	= "dialog.title.new.form";
	static final String	DIALOG_TITLE_EDIT_AS_XML	= "dialog.title.edit.as.xml";
	static final String	PANEL_TITLE_FORM_LIST	= "panel.title.form.list";
	static final String	PANEL_TITLE_FORMS	= "panel.title.forms";
	static final String	PANEL_TITLE_FORM_LIST_PERMISSION	= "panel.title.form.list.permission";
	static final String	TABLE_HEADER_LABEL	= "table.header.label";
	static final String	TABLE_HEADER_NAME	= "table.header.name";
	static final String	TABLE_HEADER_SPEC_TYPE	= "table.header.spec.type";
	static final String	TABLE_HEADER_IMPORT_FILE_NAME	= "table.header.import.file.name";
	static final String	TABLE_HEADER_EXPORT_FILE_NAME	= "table.header.export.file.name";
	static final String	TABLE_HEADER_FORM_LIST	= "table.header.form.list";
	static final String	TABLE_HEADER_ACCESS_PERMISSION_TYPE	= "table.header.access.permission.type";
	static final String	BUTTON_CHANGE_SPEC_TYPE	= "button.change.spec.type";
	static final String	BUTTON_FORM_DESIGN	= "button.form.design";
	static final String	BUTTON_EDIT_AS_XML	= "button.edit.as.xml";
	static final String	BUTTON_TO_CLIPBOARD	= "button.to.clipboard";
	static final String	BUTTON_FM_CLIPBOARD	= "button.fm.clipboard";
	static final String	BUTTON_EXIT	= "button.exit";
	static final String	TITLE_APPLIED	= "title.applied";


	private static final Object[][] CAPTION_ROWS = {
			// Key Default English 日本語
			{ DIALOG_TITLE_NEW_FORM, "New Form", "フォーム新規作成" },
			{ DIALOG_TITLE_EDIT_AS_XML, "Edit as XML", "XML形式で編集" },
			{ PANEL_TITLE_FORM_LIST, "Form List: ", "フォームリスト: " },
			{ PANEL_TITLE_FORMS, "Forms", "フォーム一覧" },
			{ PANEL_TITLE_FORM_LIST_PERMISSION, "Form List Permission Table", "フォームリスト使用許可表" },
			{ TABLE_HEADER_LABEL, "Label", "ラベル" },
			{ TABLE_HEADER_NAME, "Name", "名称" },
			{ TABLE_HEADER_SPEC_TYPE, "Type", "タイプ" },
			{ TABLE_HEADER_IMPORT_FILE_NAME, "Import File Name", "インポート元ファイル名" },
			{ TABLE_HEADER_EXPORT_FILE_NAME, "Export File Name", "エクスポート先ファイル名" },
			{ TABLE_HEADER_FORM_LIST, "Form List", "フォームリスト" },
			{ TABLE_HEADER_ACCESS_PERMISSION_TYPE, "Access Permission Type", "アクセス許可タイプ" },
			{ BUTTON_CHANGE_SPEC_TYPE, "Convert to F&ull-featured", "フル機能版に変換(&U)" },
			{ BUTTON_FORM_DESIGN, "Desig&n Form...", "フォーム設計(&N)..." },
			{ BUTTON_EDIT_AS_XML, "Edit as &XML...", "XML形式で編集(&X)..." },
			{ BUTTON_TO_CLIPBOARD, "To Clipboard(&X)", "クリップボードへ(&X)" },
			{ BUTTON_FM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)" },
			{ BUTTON_EXIT, "Exit", "前の画面に戻る" },
			{ TITLE_APPLIED, "A&pply form list permission table", "フォームリスト使用許可表を有効にする(&P)" },
	};

	/**
	 * Must stay below CAPTION_ROWS: static fields initialize in source order, so above it
	 * buildContents would read a null array and class initialization would fail.
	 */
	private static final Object[][] CONTENTS = buildContents(ENGLISH_INDEX);

	/**
	 * Allocates a new two-column array and pairs each key with the caption at captionIndex;
	 * buildContents(1) turns the DIALOG_TITLE_NEW_FORM row into {"dialog.title.new.form", "New
	 * Form"}.
	 */
	protected final static Object[][] buildContents(int captionIndex) {
		Object[][] rows = new Object[CAPTION_ROWS.length][2];
		for (int i = 0; i < CAPTION_ROWS.length; i++) {
		rows[i][0] = CAPTION_ROWS[i][0];
		rows[i][1] = CAPTION_ROWS[i][captionIndex];
		}
		return rows;
	}

	@Override
	public Object[][] getContents() { return CONTENTS; }
}
