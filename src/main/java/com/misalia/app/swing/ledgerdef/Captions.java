/*
 * Supplies the captions of the ledger definition panels as a resource bundle. Each row of one
 * table holds a key, its English text and its Japanese text. getContents serves key/English pairs,
 * built once from that table when the class is initialised. The alias constants reuse the same key
 * strings, so either name finds the same row.
 */
package com.misalia.app.swing.ledgerdef;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	
	/**
	 * Indexes of the language columns in a table row, where index 0 holds the key; passed to
	 * buildContents to pick a language.
	 */
	protected static final int COLUMN_EN = 1;
	protected static final int COLUMN_JA = 2;

	@Override
	public Object[][] getContents() {
		// Returns the one static array built at class initialisation, so every call gives the same
		// English pairs.
		return CONTENTS;
	}

	// Resources
	
	final static String KEY_PANEL_TITLE = "panel.title.localledger.def";
	final static String KEY_TITLE_CONFIG = "title.localledger.config";
	
	final static String KEY_TABLE_HEADER_DIMENSION = "table.header.dimension";
	final static String KEY_TABLE_HEADER_MANDATORY = "table.header.mandatory";
	final static String KEY_TABLE_HEADER_USED = "table.header.used";
	final static String KEY_TABLE_HEADER_BASE_DIMENSION = "table.header.base.dimension";

	final static String KEY_TITLE_IS_NOTE_LEDGER = "title.is.note.ledger";
	final static String KEY_TITLE_BASE_LEDGER = "title.base.ledger";

	// The same keys, for the ledger definition panels
	static final String LEDGER_DEF_TITLE_KEY = "panel.title.ledger.def";
	static final String LEDGER_CONFIG_KEY = "title.ledger.config";
	/**
	 * Each alias holds the very string of the key it names, so it needs no row of its own: looking
	 * up DIMENSION_HEADER_KEY finds the row of KEY_TABLE_HEADER_DIMENSION.
	 */
	static final String DIMENSION_HEADER_KEY = KEY_TABLE_HEADER_DIMENSION;
	static final String MANDATORY_HEADER_KEY = KEY_TABLE_HEADER_MANDATORY;
	static final String USED_HEADER_KEY = KEY_TABLE_HEADER_USED;
	static final String BASE_DIMENSION_HEADER_KEY = KEY_TABLE_HEADER_BASE_DIMENSION;
	static final String IS_NOTE_LEDGER_KEY = KEY_TITLE_IS_NOTE_LEDGER;
	static final String APPLY_DENSE_INDEX_KEY = "title.apply.dense,index";
	static final String BASE_LEDGER_KEY = KEY_TITLE_BASE_LEDGER;
	static final String INDEXING_KEY = "title.indexing";
	
	// Constant values for captions
	
	private static final Object[][] CONTENTS_TABLE = {
		{ KEY_PANEL_TITLE, "Ledger: ", "元帳: " },
		{ KEY_TITLE_CONFIG, "Dimension Composition", "ディメンション構成" },
		{ KEY_TABLE_HEADER_DIMENSION, "Dimension", "ディメンション" },
		{ KEY_TABLE_HEADER_MANDATORY, "Mandatory", "必須" },
		{ KEY_TABLE_HEADER_USED, "Used", "使用" },
		{ KEY_TABLE_HEADER_BASE_DIMENSION, "Base Dimension", "基底ディメンション" },
		{ KEY_TITLE_IS_NOTE_LEDGER, "Is Note Ledger (Retains textual notes regardless of the data types of accounts)", 
				"注記元帳とする（勘定科目のデータタイプに係らず注記文字列を保持）" },
		{ LEDGER_DEF_TITLE_KEY, "Ledger: ", "元帳: " },
		{ LEDGER_CONFIG_KEY, "Dimension Composition", "ディメンション構成" },
		{ APPLY_DENSE_INDEX_KEY, "Apply Dense indexing if a note item dimension is used", "注記項目ディメンションには密インデックスを適用する" },
		{ INDEXING_KEY, "Indexing", "インデックス方法" },
		{ KEY_TITLE_BASE_LEDGER, " Base Ledger : ", " 基底元帳: " }
	};
	/**
	 * Declared after CONTENTS_TABLE because static fields initialize in order and buildContents
	 * reads the table.
	 */
	private static final Object[][] CONTENTS = buildContents(COLUMN_EN);
	
	/**
	 * column must be COLUMN_EN or COLUMN_JA; for example COLUMN_EN maps KEY_TITLE_CONFIG to
	 * "Dimension Composition".
	 */
	protected final static Object[][] buildContents(int column) {
		// One pair per table row, 12 in all, whose values are the table's own string objects. A
		// column outside 0 to 2 throws ArrayIndexOutOfBoundsException at the first row, and column
		// 0 would pair each key with itself.
		Object[][] c = new Object[CONTENTS_TABLE.length][2];
		for (int i = 0; i < CONTENTS_TABLE.length; i++) {
			c[i][0] = CONTENTS_TABLE[i][0];
			c[i][1] = CONTENTS_TABLE[i][column];
		}
		return c;
	}
}
