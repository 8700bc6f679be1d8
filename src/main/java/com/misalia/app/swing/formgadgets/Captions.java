/*
 * Supplies the captions of the form-selection and column-width reset menus as a
 * ListResourceBundle. One table holds each key with an English and a Japanese text, and
 * buildContents copies the key column and one language column into the key/value pairs that
 * getContents must return. The base bundle serves English, and the _en and _ja bundles call
 * buildContents with their own index, so all three share one set of keys.
 */
package com.misalia.app.swing.formgadgets;

public final class Captions extends java.util.ListResourceBundle
{
	/**
	 * Column indexes into a MENU_CAPTIONS row; column 0 holds the key, so languages start at 1.
	 */
	protected static final int LANG_EN_INDEX = 1;
	protected static final int LANG_JA_INDEX = 2;
	
	static final String RESET_COLUMN_WIDTHS_KEY = "menu.reset.column.widths";
	static final String RESET_SELECTED_KEY = "menu.reset.selected";
	static final String RESET_ALL_KEY = "menu.reset.all";
	static final String IMPORT_TITLE_KEY = "dialog.title.import";
	static final String EXPORT_TITLE_KEY = "dialog.title.export";
	static final String PACKAGE_KEY = "title.package";
	static final String DATA_FOLDER_KEY = "title.data.folder";
	static final String SHEET_KEY = "table.header.sheet";
	static final String FILE_NAME_KEY = "table.header.file.name";
	static final String PROCESSING_TARGET_KEY = "table.header.processing.target";
	
	@Override
	public Object[][] getContents()
	{
		return DEFAULT_CONTENTS;
	}
	
	/**
	 * Each row is {key, English, Japanese}; a new language needs a new column in every row and a
	 * new index.
	 */
	private static final Object[][] MENU_CAPTIONS = new Object[][]{
		{RESET_COLUMN_WIDTHS_KEY, "&Reset Column Widths...", "\u5217\u5e45\u3092\u30ea\u30bb\u30c3\u30c8(&R)..."},
		{RESET_SELECTED_KEY, "Reset &This", "\u3053\u306e\u30d5\u30a9\u30fc\u30e0(&T)"},
		{RESET_ALL_KEY, "Reset &All", "\u5168\u30d5\u30a9\u30fc\u30e0(&A)"},
		{IMPORT_TITLE_KEY, "Import", "インポート"},
		{EXPORT_TITLE_KEY, "Export", "エクスポート"},
		{PACKAGE_KEY, " Package : ", " パッケージ : "},
		{DATA_FOLDER_KEY, " Data folder : ", " データフォルダ : "},
		{SHEET_KEY, "Sheet", "シート"},
		{FILE_NAME_KEY, "File Name", "ファイル名"},
		{PROCESSING_TARGET_KEY, "Processing Target", "処理対象"},
	};
	
	/**
	 * Static fields initialise in text order, so this must stay below MENU_CAPTIONS; above it,
	 * buildContents would read a null table.
	 */
	private static final Object[][] DEFAULT_CONTENTS = buildContents(LANG_EN_INDEX);
	
	protected static Object[][] buildContents(final int lang)
	{
		// For lang 1 the row {RESET_ALL_KEY, "Reset &All", …} becomes {RESET_ALL_KEY, "Reset
		// &All"}; a lang outside 1..2 throws ArrayIndexOutOfBoundsException.
		final Object[][] contents = new Object[MENU_CAPTIONS.length][2];
		
		for(int r = 0 ; r < MENU_CAPTIONS.length ; ++r)
		{
			contents[r][0] = MENU_CAPTIONS[r][0];
			contents[r][1] = MENU_CAPTIONS[r][lang];
		}
		
		return contents;
	}
}
