/*
 * Holds the caption texts of the basic admin panels and dialogs as a resource bundle. Each row of
 * one table pairs a key with its English and Japanese text, and contentsForColumn cuts that table
 * down to the key/text pairs of one language. getContents serves the English pairs, which the
 * panels of this package look up through the key constants below.
 */
package com.misalia.app.swing.basicadmin;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	/**
	 * Column indexes into the rows of ENTRY_TABLE, where column 0 is the key; contentsForColumn
	 * only works with 1 or 2, since every row has exactly three entries.
	 */
	protected static final int ENGLISH_COLUMN = 1;
	protected static final int JAPANESE_COLUMN = 2;

	/**
	 * ListResourceBundle builds its lookup from this array, so this class itself always answers
	 * with the English texts; the same precomputed array is returned on each call.
	 */
	@Override
	public Object[][] getContents() {
		return ENGLISH_CONTENTS;
	}

	/**
	 * Package-private keys used by the panels of this package; each must also be the first entry
	 * of a row in ENTRY_TABLE for its caption to be found.
	 */
	static final String KEY_PANEL_TITLE_WORKSPACE_DATA = "panel.title.manage.workspace.data";
	static final String KEY_PANEL_TITLE_LEDGER_EDITIONS = "panel.title.manage.ledger.editions";
	static final String KEY_PANEL_TITLE_LEDGER_OPEN_STATUS = "panel.title.ledger.open.status";
	static final String KEY_DIALOG_TITLE_PUBLISH = "dialog.title.publish";
	static final String KEY_DIALOG_TITLE_CREATE_DERIVED_EDITION = "dialog.title.create.derived.edition";
	static final String KEY_DIALOG_TITLE_EDIT_EDITION_KEY = "dialog.title.edit.edition.key";
	static final String KEY_DIALOG_TITLE_SEARCH_EDITION_KEY = "dialog.title.search.edition.key";
	static final String KEY_BUTTON_PUBLISH = "button.publish";
	static final String KEY_BUTTON_CLEAR = "button.clear";
	static final String KEY_BUTTON_COMPRESS = "button.compress";
	static final String KEY_BUTTON_EXEC_PUBLISH = "button.exec.publish";
	static final String KEY_BUTTON_EXEC_SELECT_ALL = "button.exec.select.all";
	static final String KEY_BUTTON_EXEC_CLEAR_ALL = "button.exec.clear.all";
	static final String KEY_BUTTON_PUBLISH_SELECTED_EDITION = "button.publish.selected.edition";
	static final String KEY_BUTTON_CREATE_DERIVED_EDITION = "button.create.derived.edition";
	static final String KEY_BUTTON_EDIT_EDITION_KEY = "button.edit.edition.key";
	static final String KEY_BUTTON_COMPRESS_LEDGER_EDITION_TABLE = "button.compress.ledger.edition.table";
	static final String KEY_TABLE_HEADER_SCENARIO = "table.header.scenario";
	static final String KEY_TABLE_HEADER_OPEN = "table.header.open";
	static final String KEY_TABLE_HEADER_FROM_YEAR = "table.header.from.year";
	static final String KEY_TABLE_HEADER_FROM_PERIOD = "table.header.from.period";
	static final String KEY_TABLE_HEADER_DURATION = "table.header.duration";
	static final String KEY_TABLE_HEADER_TO_YEAR = "table.header.to.year";
	static final String KEY_TABLE_HEADER_TO_PERIOD = "table.header.to.period";
	static final String KEY_TITLE_LEDGER_EDITION_ROOT = "title.ledger.edition.root";
	static final String KEY_TITLE_ENTER_EDITION_KEY = "title.enter.edition.key";
	static final String KEY_TITLE_APPLIED = "title.applied";
	static final String KEY_MENU_SEARCH = "menu.search";
	static final String KEY_MENU_EXPAND_ALL = "menu.expand.all";
	static final String KEY_MENU_COLLAPSE_ALL = "menu.collapse.all";

	/**
	 * One row per caption: key, English text, Japanese text. Ampersands are copied unchanged by
	 * contentsForColumn, and the Japanese texts carry the same letter in parentheses, as in
	 * "&Clear All" and "(&C)".
	 */
	private static final Object[][] ENTRY_TABLE = {
	/* Key | En | Ja */
			{ KEY_PANEL_TITLE_WORKSPACE_DATA, "Manage Shared Workspace Edition", "共有作業版の管理" },
			{ KEY_PANEL_TITLE_LEDGER_EDITIONS, "Manage Ledger Editions (General)", "元帳版一般の管理" },
			{ KEY_PANEL_TITLE_LEDGER_OPEN_STATUS, "Open/Close Ledgers", "元帳のオープン／クローズ" },
			{ KEY_DIALOG_TITLE_PUBLISH, "Publish Workspace Edition Data", "作業版データの公開" },
			{ KEY_DIALOG_TITLE_CREATE_DERIVED_EDITION, "Derive From Selected Edition", "選択した版の派生版を作成する" },
			{ KEY_DIALOG_TITLE_EDIT_EDITION_KEY, "Edit Edition Key", "版のキーを編集する" },
			{ KEY_DIALOG_TITLE_SEARCH_EDITION_KEY, "Search Edition", "版の検索" },

			{ KEY_BUTTON_PUBLISH, "&Publish Shared Workspace Edition", "共有作業版を公開する(&P)" },
			{ KEY_BUTTON_CLEAR, "&Clear Shared Workspace Edition", "共有作業版をクリアする(&C)" },
			{ KEY_BUTTON_COMPRESS, "&Accelerate Initial Loading", "初期ロードを高速化する(&A)" },
			{ KEY_BUTTON_EXEC_PUBLISH, "&Publish", "公開実行(&P)" },
			{ KEY_BUTTON_EXEC_SELECT_ALL, "&Select All", "全て選択(&S)" },
			{ KEY_BUTTON_EXEC_CLEAR_ALL, "&Clear All", "全て解除(&C)" },
			{ KEY_BUTTON_PUBLISH_SELECTED_EDITION, "&Publish Selected Edition", "選択した版を公開する(&P)" },
			{ KEY_BUTTON_CREATE_DERIVED_EDITION, "&Derive From Selected Edition", "選択した版の派生版を作成する(&D)" },
			{ KEY_BUTTON_EDIT_EDITION_KEY, "&Edit Edition Key", "版のキーを編集する(&E)" },
			{ KEY_BUTTON_COMPRESS_LEDGER_EDITION_TABLE, "&Compress Series of Editions", "版の系列を圧縮する(&C)" },

			{ KEY_TABLE_HEADER_SCENARIO, "Scenario", "シナリオ" },
			{ KEY_TABLE_HEADER_OPEN, "Open", "オープン" },
			{ KEY_TABLE_HEADER_FROM_YEAR, "From Year", "最初の年度" },
			{ KEY_TABLE_HEADER_FROM_PERIOD, "From Period", "最初の期間" },
			{ KEY_TABLE_HEADER_DURATION, "# of Open Periods", "オープン期間数" },
			{ KEY_TABLE_HEADER_TO_YEAR, "To Year", "最後の年度" },
			{ KEY_TABLE_HEADER_TO_PERIOD, "To Period", "最後の期間" },

			{ KEY_TITLE_LEDGER_EDITION_ROOT, "(Ledger Edition Root)", "(元帳版ルート)" },
			{ KEY_TITLE_ENTER_EDITION_KEY, "Enter Ledger Edition Key :", "元帳版キーを入力:" },
			{ KEY_TITLE_APPLIED, "&Apply Ledger Open Status Table", "元帳オープン/クローズ表を有効にする(&A)" },

			{ KEY_MENU_SEARCH, "&Search...", "検索(&S)..." },
			{ KEY_MENU_EXPAND_ALL, "E&xpand All", "すべて展開(&X)" },
			{ KEY_MENU_COLLAPSE_ALL, "Co&llapse All", "すべて畳む(&L)" }
	};

	/**
	 * Must be declared after ENTRY_TABLE: static fields initialize in textual order, so if this
	 * came first, contentsForColumn would read a null ENTRY_TABLE and throw NullPointerException
	 * when the class loads.
	 */
	private static final Object[][] ENGLISH_CONTENTS = contentsForColumn(ENGLISH_COLUMN);

	/**
	 * Builds a fresh two-column array as long as ENTRY_TABLE, copying the key and the chosen
	 * column of each row. For column 1, the row for KEY_BUTTON_CLEAR becomes {"button.clear",
	 * "&Clear Shared Workspace Edition"}; column 3 would throw ArrayIndexOutOfBoundsException on
	 * the first row.
	 */
	protected static final Object[][] contentsForColumn(int column) {
		Object[][] contents = new Object[ENTRY_TABLE.length][2];
		for (int i = 0; i < ENTRY_TABLE.length; i++) {
			contents[i][0] = ENTRY_TABLE[i][0];
			contents[i][1] = ENTRY_TABLE[i][column];
		}
		return contents;
	}
}
