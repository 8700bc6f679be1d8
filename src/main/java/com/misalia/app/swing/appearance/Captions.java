/*
 * Holds the appearance preference caption keys, with one row per key holding English and Japanese
 * text. This base bundle serves the English column through selectColumn, as Captions_en does,
 * while Captions_ja serves the Japanese one.
 */
package com.misalia.app.swing.appearance;

import java.util.ListResourceBundle;

public final class Captions
	extends ListResourceBundle
{
	static final String KEY_TITLE = "title.appearance";		// Appearance

	static final String KEY_THEMES_TITLE = "title.appearance.themes";		// Themes
	/**
	 * This row, the KEY_FONTS_INFO row and the RESTART_INFO_KEY row carry the same restart notice.
	 */
	static final String KEY_THEMES_INFO = "info.appearance.themes";

	static final String KEY_FONTS_TITLE = "title.appearance.fonts";		// Fonts
	static final String KEY_FONTS_INFO = "info.appearance.fonts";
	static final String KEY_FAMILY_TITLE = "title.appearance.fonts.family";
	static final String KEY_SIZE_TITLE = "title.appearance.fonts.size";
	/**
	 * TITLE_KEY, THEMES_TITLE_KEY, FONTS_TITLE_KEY, FONT_FAMILY_KEY and FONT_SIZE_KEY repeat the
	 * values of KEY_TITLE, KEY_THEMES_TITLE, KEY_FONTS_TITLE, KEY_FAMILY_TITLE and KEY_SIZE_TITLE,
	 * so each resolves to the same ROWS entry.
	 */
	static final String TITLE_KEY = "title.appearance";
	static final String THEMES_TITLE_KEY = "title.appearance.themes";
	static final String RESTART_INFO_KEY = "info.appearance.need_to_restart";
	static final String FONTS_TITLE_KEY = "title.appearance.fonts";
	static final String FONT_FAMILY_KEY = "title.appearance.fonts.family";
	static final String FONT_SIZE_KEY = "title.appearance.fonts.size";
	static final String CUSTOMIZE_THEMES_KEY = "title.appearance.customize_themes";
	static final String SHOW_ICONS_KEY = "title.appearance.customize_themes.tree_view.show_icons";
	static final String SHOW_ARROW_BUTTONS_KEY = "title.appearance.customize_themes.scroll_bar.show_arrow_buttons";



	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[][] getContents ()
	{
		return CONTENTS;
	}	// getContents ()



	// Multi-lingual string definition table.
	private final static Object[][] ROWS =
	{
		{KEY_TITLE,		"Appearance",
						"外観"},
		{KEY_THEMES_TITLE,		"Themes",
								"テーマ"},
		{KEY_THEMES_INFO,
			"**You will need to restart the client program for the changes to take effect.**",
			"**変更を有効にするには、クライアントプログラムを再起動する必要があります。**"},
		{KEY_FONTS_TITLE,		"Fonts",
								"フォント"},
		{KEY_FONTS_INFO,
			"**You will need to restart the client program for the changes to take effect.**",
			"**変更を有効にするには、クライアントプログラムを再起動する必要があります。**"},
		{KEY_FAMILY_TITLE,	"Family", "ファミリー"},
		{KEY_SIZE_TITLE,	"Size",	"サイズ"},
		{RESTART_INFO_KEY,
			"**You will need to restart the client program for the changes to take effect.**",
			"**変更を有効にするには、クライアントプログラムを再起動する必要があります。**"},
		{CUSTOMIZE_THEMES_KEY,	"Customize themes",	"テーマのカスタマイズ"},
		{SHOW_ICONS_KEY,	"Show icons of tree views",	"ツリービューでアイコンを表示する"},
		{SHOW_ARROW_BUTTONS_KEY,	"Show the arrow buttons of scroll bars",	"スクロールバーで矢印ボタンを表示する"},

	};	// ROWS



	static protected final int ENGLISH_COLUMN = 1;
	static protected final int JAPANESE_COLUMN = 2;



	protected static final Object[][] selectColumn
								(final int language)
	{
		// A fresh two-column array is built on every call, so each bundle class gets its own
		// contents.
		final Object[][]	contents = new Object[ROWS.length][2];

		for (int index = 0; index < ROWS.length; index++)
		{
			contents[index][0] = ROWS[index][0];
			// Copies the key and the chosen language column; for example, JAPANESE_COLUMN (2)
			// pairs each key with its Japanese text.
			contents[index][1] = ROWS[index][language];
		}

		return contents;

	}	// selectColumn



	/**
	 * Declared after ROWS because static fields initialize in source order; if placed earlier,
	 * selectColumn would read a null ROWS.
	 */
	private	static final	Object[][]	CONTENTS = selectColumn (ENGLISH_COLUMN);
}
