/*
 * Supplies key-to-caption pairs for the ledger history dialog from one shared table that holds
 * each key with its English and Japanese text. buildContents copies the key column and one
 * language column into a two-column array. This default bundle builds from the English column, and
 * Captions_en and Captions_ja call buildContents with their own column. captionRows is declared
 * before contents on purpose: static fields initialize in textual order, so contents can read the
 * table while the class loads.
 */
package com.misalia.app.swing.ledgerhistory;

import java.util.ListResourceBundle;

/**
 * Caption bundles for widgets on ledger history dialog.
 *
 */
public final class Captions extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to fill its lookup table; it gets the array that was built
	 * once when the class was initialized.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Indexes into each captionRows row, where index 0 is the key, so 1 selects the English text
	 * and 2 the Japanese text.
	 */
	protected static final int ENGLISH_COLUMN = 1;
	protected static final int JAPANESE_COLUMN = 2;

	/**
	 * Each key constant needs a matching row in captionRows, or no bundle built by buildContents
	 * will contain it.
	 */
	static final String DIALOG_TITLE_LEDGER_HISTORY = "dialog.title.ledger.history";
	static final String DIALOG_TITLE_SELECT_LEDGER_EDITION =
		"dialog.title.select.ledger.edition";
	static final String BUTTON_DELETE_HISTORY =	"button.delete.history";
	static final String BUTTON_SHOW_DELTA =	"button.show.delta";
	static final String BUTTON_SPECIFY_CRITERIA =	"button.specify.criteria";
	
	static final String TABLE_HEADER_CREATION_TIME =	"table.header.creation.time";
	static final String TABLE_HEADER_CREATOR_NAME =	"table.header.creator.name";
	static final String TABLE_HEADER_CREATION_METHOD =	"table.header.creation.method";
	static final String TABLE_HEADER_CREATOR_LEDGER =	"table.header.creator.ledger";
	static final String TABLE_HEADER_VALUE_BEFORE =
		"table.header.creator.value.before";
	static final String TABLE_HEADER_VALUE_AFTER =
		"table.header.creator.value.after";
	
	static final String FIELD_CAPTION_EDITION_TYPE =
		"field.caption.edition.type";
	static final String TITLE_SINCE_GENERATION =	"title.since.generation";
	static final String TITLE_TO_GENERATION =	"title.to.generation";
	static final String TITLE_DELTA =	"title.delta";
	static final String MENU_COPY_ALL_TABLE =	"menu.copy.all.table";
	static final String MSG_COPY_TABLE_DATA =	"msg.you.can.copy.table.data";
	
	/* First column is key, second is English, third is Japanese. */
	private static final Object[][] captionRows = {
		{ DIALOG_TITLE_LEDGER_HISTORY, "Ledger Change History",
				"元帳更新履歴" },
		{ DIALOG_TITLE_SELECT_LEDGER_EDITION, "Select Ledger Edition",
			"元帳版を選択" },
		{ BUTTON_DELETE_HISTORY,	"&Delete History", "履歴を削除する(&D)" },
		{ BUTTON_SHOW_DELTA, "&Show Difference", "差分を表示する(&S)" },
		{ BUTTON_SPECIFY_CRITERIA, "Specify &Criteria", "絞り込み基準(&C)" },
		{ TABLE_HEADER_CREATION_TIME, "Updated on", "更新日時" },
		{ TABLE_HEADER_CREATOR_NAME, "Updated by", "更新ユーザ" },
		{ TABLE_HEADER_CREATION_METHOD, "Updated with", "更新手段" },
		{ TABLE_HEADER_CREATOR_LEDGER, "Ledger", "元帳" },
		{ TABLE_HEADER_VALUE_BEFORE, "Value Before Update", "更新前値" },
		{ TABLE_HEADER_VALUE_AFTER, "Value After Update", "更新後値" },
		{ FIELD_CAPTION_EDITION_TYPE, "Ledger Edition : ", "元帳版:" },
		{ TITLE_SINCE_GENERATION, "Since Generation",
			"比較基準世代（履歴の起点）" },
		{ TITLE_TO_GENERATION, "To Generation",
			"比較対象世代（履歴の終点）" },
		{ TITLE_DELTA, "Difference between Selected Generations",
			"選択された元帳世代間の差分" },
		{ MENU_COPY_ALL_TABLE, "&Copy All", "すべてコピー(&C)" },
		{ MSG_COPY_TABLE_DATA, "Difference data can be copied to clipboard " +
				"so that it can be later pasted to Excel etc. " +
				"Press Ctrl-C, or right-click on the table to show " +
				"the pop up menu and select \"Copy All.\"",
				"差分データをクリップボードにコピーして、その後 Excel等に" +
				"貼り付けることができます。テーブル上で Ctrl-C を押下するか、" +
				"右クリックでポップアップメニューを表示して「すべてコピー」を選択してください。" }
		};
	
	/**
	 * Built from the English column, so ResourceBundle falls back to English for locales that have
	 * no bundle class of their own.
	 */
	private static final Object[][] contents =	buildContents(ENGLISH_COLUMN);

	/*
	 * Builds and returns key/caption pairs for the given language column
	 * (also used by the language specific bundles)
	 */
	protected static final Object[][] buildContents(final int column) {
		// One output row per table row: the 17 rows in captionRows give a 17 by 2 array.
		Object[][] os = new Object[captionRows.length][2];
		for (int row = 0; row < captionRows.length; row ++) {
			os[row][0] = captionRows[row][0];
			// column must be 1 or 2; 0 would copy the key in as its own caption, and 3 or more
			// throws ArrayIndexOutOfBoundsException. For example, buildContents(2) turns the
			// delete-history row into the key paired with its Japanese caption.
			os[row][1] = captionRows[row][column];
		}
		return os;
	}

}
