/*
 * Defines the caption keys for the basic admin screens and a single table holding each key's
 * English and Japanese text. buildContents cuts one language column out of that table into the
 * key/value pairs that ListResourceBundle expects. The base bundle and the _en and _ja subclasses
 * each call it with their own column, so the base bundle serves English.
 */
package com.misalia.app.swing.basicadmin;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

    /**
     * These are indexes into each ENTRIES row: column 0 is the key, column 1 the English text and
     * column 2 the Japanese text.
     */
    protected static final int ENGLISH_COLUMN = 1;
    protected static final int JAPANESE_COLUMN = 2;

    static final String PANEL_TITLE_WORKSPACE_DATA = "panel.title.manage.workspace.data";
    static final String PANEL_TITLE_LEDGER_EDITIONS = "panel.title.manage.ledger.editions";
    static final String PANEL_TITLE_LEDGER_OPEN_STATUS = "panel.title.ledger.open.status";
    static final String DIALOG_TITLE_PUBLISH = "dialog.title.publish";
    static final String DIALOG_TITLE_CREATE_DERIVED_EDITION = "dialog.title.create.derived.edition";
    static final String DIALOG_TITLE_EDIT_EDITION_KEY = "dialog.title.edit.edition.key";
    static final String BUTTON_PUBLISH = "button.publish";
    static final String BUTTON_CLEAR = "button.clear";
    static final String BUTTON_COMPRESS = "button.compress";
    static final String BUTTON_EXEC_PUBLISH = "button.exec.publish";
    static final String BUTTON_EXEC_SELECT_ALL = "button.exec.select.all";
    static final String BUTTON_EXEC_CLEAR_ALL = "button.exec.clear.all";
    static final String BUTTON_PUBLISH_SELECTED_EDITION = "button.publish.selected.edition";
    static final String BUTTON_CREATE_DERIVED_EDITION = "button.create.derived.edition";
    static final String BUTTON_EDIT_EDITION_KEY = "button.edit.edition.key";
    static final String BUTTON_COMPRESS_LEDGER_EDITION_TABLE = "button.compress.ledger.edition.table";
    static final String TABLE_HEADER_SCENARIO = "table.header.scenario";
    static final String TABLE_HEADER_OPEN = "table.header.open";
    static final String TABLE_HEADER_FROM_YEAR = "table.header.from.year";
    static final String TABLE_HEADER_FROM_PERIOD = "table.header.from.period";
    static final String TABLE_HEADER_DURATION = "table.header.duration";
    static final String TABLE_HEADER_TO_YEAR = "table.header.to.year";
    static final String TABLE_HEADER_TO_PERIOD = "table.header.to.period";
    static final String TITLE_LEDGER_EDITION_ROOT = "title.ledger.edition.root";
    static final String TITLE_ENTER_EDITION_KEY = "title.enter.edition.key";
    static final String TITLE_APPLIED = "title.applied";

    /** The same keys, for the basic admin panels. */
    static final String KEY_PANEL_TITLE_WORKSPACE_DATA = PANEL_TITLE_WORKSPACE_DATA;
    static final String KEY_BUTTON_PUBLISH = BUTTON_PUBLISH;
    static final String KEY_BUTTON_CLEAR = BUTTON_CLEAR;
    static final String KEY_BUTTON_COMPRESS = BUTTON_COMPRESS;
    static final String KEY_TITLE_LEDGER_EDITION_ROOT = TITLE_LEDGER_EDITION_ROOT;
    /**
     * Unlike the aliases above it, these four keys have their own key strings and exist only under
     * their KEY_ names.
     */
    static final String KEY_DIALOG_TITLE_SEARCH_EDITION_KEY = "dialog.title.search.edition.key";
    static final String KEY_MENU_SEARCH = "menu.search";
    static final String KEY_MENU_EXPAND_ALL = "menu.expand.all";
    static final String KEY_MENU_COLLAPSE_ALL = "menu.collapse.all";

    @Override
    public Object[][] getContents() {
        // Returns the same shared array on every call, built once when the class is initialized.
        return DEFAULT_CONTENTS;
    }

    /**
     * Each row is key, English text, Japanese text in that order, so a new caption needs both
     * languages in one row to appear in every bundle.
     */
    private static final Object[][] ENTRIES = {
            {PANEL_TITLE_WORKSPACE_DATA, "Manage Shared Workspace Edition", "共有作業版の管理"},
            {PANEL_TITLE_LEDGER_EDITIONS, "Manage Ledger Editions (General)", "元帳版一般の管理"},
            {PANEL_TITLE_LEDGER_OPEN_STATUS, "Open/Close Ledgers", "元帳のオープン／クローズ"},
            {DIALOG_TITLE_PUBLISH, "Publish Workspace Edition Data", "作業版データの公開"},
            {DIALOG_TITLE_CREATE_DERIVED_EDITION, "Derive From Selected Edition", "選択した版の派生版を作成する"},
            {DIALOG_TITLE_EDIT_EDITION_KEY, "Edit Edition Key", "版のキーを編集する"},
            {BUTTON_PUBLISH, "&Publish Shared Workspace Edition", "共有作業版を公開する(&P)"},
            {BUTTON_CLEAR, "&Clear Shared Workspace Edition", "共有作業版をクリアする(&C)"},
            {BUTTON_COMPRESS, "&Accelerate Initial Loading", "初期ロードを高速化する(&A)"},
            {BUTTON_EXEC_PUBLISH, "&Publish", "公開実行(&P)"},
            {BUTTON_EXEC_SELECT_ALL, "&Select All", "全て選択(&S)"},
            {BUTTON_EXEC_CLEAR_ALL, "&Clear All", "全て解除(&C)"},
            {BUTTON_PUBLISH_SELECTED_EDITION, "&Publish Selected Edition", "選択した版を公開する(&P)"},
            {BUTTON_CREATE_DERIVED_EDITION, "&Derive From Selected Edition", "選択した版の派生版を作成する(&D)"},
            {BUTTON_EDIT_EDITION_KEY, "&Edit Edition Key", "版のキーを編集する(&E)"},
            {BUTTON_COMPRESS_LEDGER_EDITION_TABLE, "&Compress Series of Editions", "版の系列を圧縮する(&C)"},
            {TABLE_HEADER_SCENARIO, "Scenario", "シナリオ"},
            {TABLE_HEADER_OPEN, "Open", "オープン"},
            {TABLE_HEADER_FROM_YEAR, "From Year", "最初の年度"},
            {TABLE_HEADER_FROM_PERIOD, "From Period", "最初の期間"},
            {TABLE_HEADER_DURATION, "# of Open Periods", "オープン期間数"},
            {TABLE_HEADER_TO_YEAR, "To Year", "最後の年度"},
            {TABLE_HEADER_TO_PERIOD, "To Period", "最後の期間"},
            {TITLE_LEDGER_EDITION_ROOT, "(Ledger Edition Root)", "(元帳版ルート)"},
            {TITLE_ENTER_EDITION_KEY, "Enter Ledger Edition Key :", "元帳版キーを入力:"},
            {TITLE_APPLIED, "&Apply Ledger Open Status Table", "元帳オープン/クローズ表を有効にする(&A)"},
            {KEY_DIALOG_TITLE_SEARCH_EDITION_KEY, "Search Edition", "版の検索"},
            {KEY_MENU_SEARCH, "&Search...", "検索(&S)..."},
            {KEY_MENU_EXPAND_ALL, "E&xpand All", "すべて展開(&X)"},
            {KEY_MENU_COLLAPSE_ALL, "Co&llapse All", "すべて畳む(&L)"}
    };

    /**
     * Static fields are initialized in source order, so this must stay below ENTRIES; placed above
     * it, buildContents would read a null ENTRIES and class initialization would fail.
     */
    private static final Object[][] DEFAULT_CONTENTS = buildContents(ENGLISH_COLUMN);

    /**
     * Builds one row of [key, text] for each entry. For example, valueColumn 2 turns the
     * BUTTON_CLEAR row into {BUTTON_CLEAR, its Japanese text}. A column above 2 throws
     * ArrayIndexOutOfBoundsException, and column 0 would map each key to itself.
     */
    protected static final Object[][] buildContents(int valueColumn) {
        Object[][] result = new Object[ENTRIES.length][2];
        for (int i = 0; i < ENTRIES.length; i++) {
            result[i][0] = ENTRIES[i][0];
            result[i][1] = ENTRIES[i][valueColumn];
        }
        return result;
    }
}
