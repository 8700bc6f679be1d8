/*
 * Supplies the fiscal-year panel's captions as a ListResourceBundle. Each table row holds a key,
 * an English text and a Japanese text, and buildContents copies the key and one language column
 * into key/value pairs. The base bundle serves English, while the _en and _ja bundles build their
 * own copies from the same table.
 */
package com.misalia.app.swing.fy;

public final class Captions extends java.util.ListResourceBundle
{
	protected static final int LANG_EN_INDEX = 1;
	protected static final int LANG_JA_INDEX = 2;
	
	static final String COMMONMENU_SELECT_FISCAL_YEAR_KEY = "commonmenu.select.fiscal.year";
	static final String FISCAL_YEAR_TABLE_TITLE_KEY = "panel.title.fiscal.year.table";
	static final String TABLE_HEADER_LABEL_KEY = "table.header.label";
	static final String TABLE_HEADER_NAME_KEY = "table.header.name";
	static final String FIRST_FY_NOT_SHOWN_KEY = "msg.first.fy.not.shown.in.dimension";
	
	@Override
	public Object[][] getContents()
	{
		return DEFAULT_CONTENTS;
	}
	
	private static final Object[][] MENU_CAPTIONS = new Object[][]{
		{COMMONMENU_SELECT_FISCAL_YEAR_KEY, "Select a Fiscal Year", "会計年度を選択"},
		{FISCAL_YEAR_TABLE_TITLE_KEY, "Fiscal Year Table", "会計年度表"},
		{TABLE_HEADER_LABEL_KEY, "Label", "ラベル"},
		{TABLE_HEADER_NAME_KEY, "Name", "名称"},
		{FIRST_FY_NOT_SHOWN_KEY,
			"Put the fiscal years in the old-to-new order.\n" +
			"The oldest (uppermost) year does not appear as a member in the Fiscal Year dimension, " +
			"because it is solely used as the source for the \"Previous Period Balance(#PREV)\" values " +
			"of the second year(which is the first member).",
			"古い年度が上に、新しい年度が下に並ぶように登録してください。\n" +
			"最も古い（一番上の）会計年度は会計年度ディメンションのメンバとなりません。" +
			"次の年度（最初のメンバ）の「前期末残高(#PREV)」の供給元としてのみ使用されるためです。"},
	};
	
	/**
	 * Must stay below MENU_CAPTIONS, since static fields initialise in text order and the table
	 * would still be null above it.
	 */
	private static final Object[][] DEFAULT_CONTENTS = buildContents(LANG_EN_INDEX);
	
	protected static final Object[][] buildContents(final int lang)
	{
		final Object[][] contents = new Object[MENU_CAPTIONS.length][2];
		
		for(int r = 0 ; r < MENU_CAPTIONS.length ; ++r)
		{
			contents[r][0] = MENU_CAPTIONS[r][0];
			// For lang 1 the fourth row becomes {TABLE_HEADER_NAME_KEY, "Name"}; an index outside
			// 1..2 throws ArrayIndexOutOfBoundsException.
			contents[r][1] = MENU_CAPTIONS[r][lang];
		}
		
		return contents;
	}
}
