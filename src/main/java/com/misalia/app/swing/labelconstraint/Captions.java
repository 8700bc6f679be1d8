/*
 * Supplies label-constraint captions as a resource bundle. One shared table holds each key with
 * its English and Japanese text, and buildContents copies one language column into the key/value
 * pairs that ListResourceBundle expects.
 */
package com.misalia.app.swing.labelconstraint;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	
	/**
	 * Indexes into each row of CONTENTS_TABLE, where column 0 holds the key.
	 */
	protected static final int COLUMN_EN = 1;
	protected static final int COLUMN_JA = 2;

	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}
	
	// Resources
	
	final static String KEY_TITLE_ENABLED = "title.enabled";
	final static String KEY_TABLE_HEADER_LABEL_PATTERN = "table.header.label.pattern";

	// Constant values for captions
	
	private static final Object[][] CONTENTS_TABLE = new Object[][] {
		{ KEY_TITLE_ENABLED, " Enabled", " 有効にする" },
		{ KEY_TABLE_HEADER_LABEL_PATTERN, "Label Pattern (* and ? for wildcards)",
				"ラベルパターン（ワイルドカード * と ? を使えます）" }
	};
	/**
	 * CONTENTS_TABLE is declared first, so it is already initialized when this static call reads
	 * it.
	 */
	private static final Object[][] CONTENTS = buildContents(COLUMN_EN);
	
	/**
	 * For example, column 2 turns each row {key, en, ja} into {key, ja}.
	 */
	protected static Object[][] buildContents(int column) {
		Object[][] c = new Object[CONTENTS_TABLE.length][2];
		for (int i = 0; i < CONTENTS_TABLE.length; i++) {
			c[i][0] = CONTENTS_TABLE[i][0];
			c[i][1] = CONTENTS_TABLE[i][column];
		}
		return c;
	}
}
