/*
 * Holds the authorization dialog's caption keys, with one row per key holding English and Japanese
 * text. This base bundle and the _en and _ja bundles each expose one language column through
 * selectColumn, and this one uses English.
 */
package com.misalia.app.swing.appauth;

import java.util.ListResourceBundle;

/**
 * Captions related with the Application(s) Authorization feature.
 * 
 */
public final class Captions
	extends ListResourceBundle
{
	static final String KEY_DIALOG_TITLE = "dialog.title.app.auth";		// ダイアログのタイトル

	static final String KEY_USER_ACCOUNT_HEADER = "table.header.user.account";
	static final String KEY_AUTHORIZED_HEADER = "table.header.authorized.as.designer";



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
		{KEY_DIALOG_TITLE,		"Application Designer/Manager Authorization Table",
								"アプリケーション設計・管理権限表"},
		{KEY_USER_ACCOUNT_HEADER,	"User Account",		"担当ユーザ"},
		{KEY_AUTHORIZED_HEADER,		"Authorized as Designer",	"設計権限"},

	};	// ROWS



	static protected final int ENGLISH_COLUMN = 1;
	static protected final int JAPANESE_COLUMN = 2;



	protected static final Object[][] selectColumn
								(final int language)
	{
		final Object[][]	contents = new Object[ROWS.length][2];

		for (int index = 0; index < ROWS.length; index++)
		{
			contents[index][0] = ROWS[index][0];
			// language is the ROWS column index; for example, ENGLISH_COLUMN (1) yields pairs such
			// as {KEY_USER_ACCOUNT_HEADER, "User Account"}.
			contents[index][1] = ROWS[index][language];
		}

		return contents;

	}	// selectColumn



	/**
	 * Must stay below ROWS: static fields initialize in source order, and if this came first,
	 * selectColumn would read a null ROWS.
	 */
	private	static final	Object[][]	CONTENTS = selectColumn (ENGLISH_COLUMN);


}	// Captions class
