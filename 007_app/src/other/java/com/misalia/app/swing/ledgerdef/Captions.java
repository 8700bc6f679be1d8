/*
 * Supplies the captions for the ledger definition screens as a ListResourceBundle. ROWS holds each
 * key with an English and a Japanese text. buildContents pairs each key with one of those text
 * columns, and getContents returns the English pairs, which are built once when the class loads.
 */
package com.misalia.app.swing.ledgerdef;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	/**
	 * Column indexes into each ROWS entry; index 0 holds the key.
	 */
	protected static final int ENGLISH_COLUMN = 1;
	protected static final int JAPANESE_COLUMN = 2;

	static final String LEDGER_DEF_TITLE_KEY = "panel.title.ledger.def";
	static final String LEDGER_CONFIG_KEY = "title.ledger.config";
	static final String DIMENSION_HEADER_KEY = "table.header.dimension";
	static final String MANDATORY_HEADER_KEY = "table.header.mandatory";
	static final String USED_HEADER_KEY = "table.header.used";
	static final String BASE_DIMENSION_HEADER_KEY = "table.header.base.dimension";
	static final String IS_NOTE_LEDGER_KEY = "title.is.note.ledger";
	static final String APPLY_DENSE_INDEX_KEY = "title.apply.dense,index";
	static final String BASE_LEDGER_KEY = "title.base.ledger";
	static final String INDEXING_KEY = "title.indexing";
	
	/**
	 * Lookups answered by this class get the English column, since only ENGLISH_CONTENTS is
	 * returned.
	 */
	@Override
	public Object[][] getContents() {
		return ENGLISH_CONTENTS;
	}
	
	private static final Object[][] ROWS = {
			{LEDGER_DEF_TITLE_KEY, "Ledger: ", "元帳: "},
			{LEDGER_CONFIG_KEY, "Dimension Composition", "ディメンション構成"},
			{DIMENSION_HEADER_KEY, "Dimension", "ディメンション"},
			{MANDATORY_HEADER_KEY, "Mandatory", "必須"},
			{USED_HEADER_KEY, "Used", "使用"},
			{BASE_DIMENSION_HEADER_KEY, "Base Dimension", "基底ディメンション"},
			{IS_NOTE_LEDGER_KEY, "Is Note Ledger (Retains textual notes regardless of the data types of accounts)", "注記元帳とする（勘定科目のデータタイプに係らず注記文字列を保持）"},
			{APPLY_DENSE_INDEX_KEY, "Apply Dense indexing if a note item dimension is used", "注記項目ディメンションには密インデックスを適用する"},
			{BASE_LEDGER_KEY, " Base Ledger : ", " 基底元帳: "},
			{INDEXING_KEY, "Indexing", "インデックス方法"}
	};

	/**
	 * Must stay below ROWS: static initializers run in textual order, so buildContents would read
	 * a null ROWS if this line came first.
	 */
	private static final Object[][] ENGLISH_CONTENTS = buildContents(ENGLISH_COLUMN);

	/**
	 * Copies column 0 and the requested column of every row into a new two-column array;
	 * buildContents(2) turns the INDEXING_KEY row into {"title.indexing", its Japanese text}. A
	 * column above 2 throws ArrayIndexOutOfBoundsException.
	 */
	protected static final Object[][] buildContents(int column) {
		Object[][] contents = new Object[ROWS.length][2];

		for (int i = 0; i < ROWS.length; i++) {
			contents[i][0] = ROWS[i][0];
			contents[i][1] = ROWS[i][column];
		}

		return contents;
	}
}
