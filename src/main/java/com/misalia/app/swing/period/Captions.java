/*
 * Holds the caption keys for the period screens and one table with each key's English and Japanese
 * text, and the base bundle and the two locale bundles each derive their key/value pairs from that
 * table through buildContents. The base bundle uses the English column, so a lookup with no
 * matching locale bundle still gets English text.
 */
package com.misalia.app.swing.period;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

    @Override
    public Object[][] getContents() {
        return DEFAULT_CONTENTS;
    }
    static final String PERIOD_UNITS_LABEL = "commonmenu.period.units";
    static final String PERIOD_VIEWS_LABEL = "commonmenu.period.views";
    static final String PERIOD_UNITS_AND_VIEWS_LABEL = "commonmenu.period.units.and.views";
    static final String RELATIVE_PERIODS_LABEL = "commonmenu.relatve.periods";
    static final String RELATIVE_PERIOD_TREE_LABEL = "commonmenu.relatve.period.tree";
    static final String IS_PERIODICAL_TITLE = "title.value.is.periodical";
    static final String ACCUMULATED_BY_UNIT_TITLE = "title.accumulated.by.period.unit.label";
    static final String APPLY_BUTTON = "button.apply";
    static final String SELECT_TEMPLATES_BUTTON = "button.select.templates";
    static final String TO_CLIPBOARD_BUTTON = "button.to.clipboard";
    static final String FROM_CLIPBOARD_BUTTON = "button.fm.clipboard";
    static final String SELECT_TEMPLATE_TABLE_BUTTON = "button.select.template.period.table";
    static final String PERIOD_TABLE_TITLE = "panel.title.period.table";
    /**
     * Each row is key, English text, Japanese text, and the columns must keep this order because
     * COLUMN_EN and COLUMN_JA index into it.
     */
    private static final Object[][] TABLE_ROWS = {
        {"commonmenu.period.units", "Period Units", "期間単位"},
        {"commonmenu.period.views", "Views", "表示形式"},
        {
            "commonmenu.period.units.and.views",
            "Period Units and Views", "期間単位と表示形式"
        },
        {
            "commonmenu.relatve.periods",
            "Relative Periods",
            "相対期間"
        },
        {"commonmenu.relatve.period.tree", "Relative Periods", "相対期間"},
        {
            "title.value.is.periodical", "Is periodical ", "期別表示形式"
        },
        {
            "title.accumulated.by.period.unit.label",
            "Accumulated by the period unit indicated by: ",
            "累計対象期間単位:"
        },
        {"button.apply", "&Apply", "適用する(&A)"},
        {"button.select.templates", "&Select Templates", "期間表ひな形を選択(&S)"},
        {"button.to.clipboard", "&To Clipboard", "クリップボードへ(&T)"},
        {"button.fm.clipboard", "&From Clipboard", "クリップボードから(&F)"},
        {"button.select.template.period.table", "Select Template Period Table", "期間表ひな形を選択"},
        {"panel.title.period.table", "Period Table", "期間表"},};
    protected static final int COLUMN_EN = 1;
    protected static final int COLUMN_JA = 2;
    /**
     * Must stay below TABLE_ROWS: static fields initialize in textual order, and buildContents
     * would read a null table if this ran first.
     */
    private static final Object[][] DEFAULT_CONTENTS = buildContents(COLUMN_EN);

    // Pairs each key with the caption found in the given language column.
    protected static final Object[][] buildContents(int column) {
        Object[][] contents = new Object[TABLE_ROWS.length][2];
        // Example: with column 1 the row for button.apply becomes {"button.apply", "&Apply"}. A
        // column of 0 would pair each key with itself, and a column of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        for (int row = 0; row < TABLE_ROWS.length; row++) {
            contents[row][0] = TABLE_ROWS[row][0];
            contents[row][1] = TABLE_ROWS[row][column];
        }
        return contents;
    }
}
