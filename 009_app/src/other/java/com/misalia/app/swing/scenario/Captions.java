/*
 * Supplies the scenario panel and table captions as a ListResourceBundle. getContents returns
 * key/value pairs built once, when the class initialises, from the three-column ENTRIES table of
 * key, English text and Japanese text. buildContents keeps column 0 as the key and copies the
 * chosen language column as the value. Static initialisers run in textual order, so ENTRIES must
 * stay above ENGLISH_CONTENTS; moved below it, buildContents would read a null table and class
 * initialisation would fail. The settings panel and the scenario table of this package use the key
 * constants.
 */
package com.misalia.app.swing.scenario;

import java.util.ListResourceBundle;

/**
 * Captions of the scenario panel; only the English column is served.
 */
final class Captions extends ListResourceBundle {

    /**
     * Column positions within an ENTRIES row, where position 0 holds the key and these select the
     * caption text passed to buildContents.
     */
    protected static final int ENGLISH_COLUMN  = 1;
    protected static final int JAPANESE_COLUMN = 2;

    // Menus
    static final String SELECT_SCENARIO_MENU = "commonmenu.select.scenario";

    // Table
    static final String LABEL_HEADER = "table.header.label";
    static final String NAME_HEADER = "table.header.name";
    static final String SCENARIO_HEADER = "table.header.scenario";
    static final String SELECT_HEADER = "table.header.select";

    // Items
    static final String LEAF_PERIOD_UNIT_TITLE = "title.leaf.period.unit";
    static final String ASSURED_VIEW_TITLE = "title.assured.view";
    static final String PREV_YEAR_SCENARIO_TITLE = "title.prev.year.scenario";
    static final String AGGREGATED_VALUES_EDIT_TITLE = "title.edit.of.aggregated.numeric.values";
    static final String AGGREGATED_VALUES_EDIT_ALLOWED_TITLE = "title.edit.of.aggregated.numeric.values.allowed";
    static final String AGGREGATED_VALUES_PRESERVED_TITLE = "title.editable.aggregated.numeric.values.preserved";
    static final String EDITION_INSENSITIVE_TITLE = "title.edition.insensitive";

    // Titles
    static final String SCENARIO_TABLE_TITLE = "panel.title.scenario.table";

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {

        // Every call returns the same cached array rather than rebuilding it.
        return ENGLISH_CONTENTS;
    }

    /**
     * Builds the international caption table for each language.
     * @param column Column index for each language.(1:English|2:Japanese)
     * @return International caption table.
     */
    protected static final Object[][] buildContents(int column) {

        int i;
        Object[][] contents;

        // Sized from ENTRIES, so adding a row to the table needs no change here; each output row
        // holds just a key and a value.
        contents = new Object[ENTRIES.length][2];

        for (i = 0; i < ENTRIES.length; i++) {
            contents[i][0] = ENTRIES[i][0];
            // With column 1, the SCENARIO_HEADER row gives (SCENARIO_HEADER, "Scenario").
            contents[i][1] = ENTRIES[i][column];
        }

        return contents;
    }

    /** Caption table */
    private static final Object[][] ENTRIES = {

        { Captions.SELECT_SCENARIO_MENU, "Select a Scenario", "シナリオを選択" },
        { Captions.LABEL_HEADER, "Label", "ラベル" },
        { Captions.NAME_HEADER, "Name", "名称" },
        { Captions.SCENARIO_HEADER, "Scenario", "シナリオ" },
        { Captions.SELECT_HEADER, "Select", "選択" },
        { Captions.LEAF_PERIOD_UNIT_TITLE, " Leaf Period Unit : ", " 最小期間単位: " },
        { Captions.ASSURED_VIEW_TITLE, " Assured View (Editable View) : ", " 保証表示形式（入力用表示形式）: " },
        { Captions.PREV_YEAR_SCENARIO_TITLE, " Previous Year Scenario : ", " 前年度シナリオ: " },
        { Captions.AGGREGATED_VALUES_EDIT_TITLE, "Editing of aggregated numeric values", "集約レベル数値編集" },
        { Captions.AGGREGATED_VALUES_EDIT_ALLOWED_TITLE, "Allows editing aggregated numeric values", "集約レベル数値編集を許す" },
        { Captions.AGGREGATED_VALUES_PRESERVED_TITLE, "Preserves aggregated values when descendant values change", "従属レベル数値の変更時、集約レベル数値を維持する" },
        { Captions.EDITION_INSENSITIVE_TITLE, "Is edition-insensitive", "元帳版管理の対象から除外する" },

        { Captions.SCENARIO_TABLE_TITLE, "Scenario Table", "シナリオ表" }
    };

    /** English captions */
    private static final Object[][] ENGLISH_CONTENTS = buildContents(Captions.ENGLISH_COLUMN);
}
