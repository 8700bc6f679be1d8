/*
 * Supplies the property panels' captions as a ListResourceBundle. Each row of one shared table
 * holds a key, an English text and a Japanese text. buildContents turns that table into key/text
 * pairs for a chosen column. This base bundle takes the English column, while Captions_en and
 * Captions_ja pass their own column to the same method.
 */
package com.misalia.app.swing.property;

import java.util.ListResourceBundle;

/**
 * Captions associated with {@link PropertyPanel} and related classes.
 */
public final class Captions extends ListResourceBundle {
    /**
     * Index into each DEFAULT_ROWS row. Index 0 holds the key, so the language columns start at 1.
     */
    protected static final int ENGLISH_COLUMN = 1;

    protected static final int JAPANESE_COLUMN = 2;
    /**
     * Keys are package-private so the panels can bind texts through them. A key needs a row in
     * DEFAULT_ROWS to have any caption.
     */
    static final String DIALOG_TITLE_SELECT_PROPERTY_VALUE = "dialog.title.select.property.value";
    static final String MENU_SELECT_PROPERTY = "menu.select.property";
    static final String TITLE_RESERVED_PROPERTY = "title.reserved.property";
    static final String TITLE_MANDATORY_PROPERTY = "title.mandatory.property";
    static final String TITLE_VALUE_LIST_TYPE = "title.value.list.type";
    static final String TITLE_VALUE_DEFS = "title.value.defs";
    static final String TITLE_PROPERTY_VALUES = "title.property.values";
    static final String TABLE_HEADER_LABEL = "table.header.label";
    static final String TABLE_HEADER_DEFAULT = "table.header.default";
    static final String TABLE_HEADER_NAME = "table.header.name";
    static final String TABLE_HEADER_PROPERTY = "table.header.property";
    static final String TABLE_HEADER_VALUE = "table.header.value";

    /**
     * Contents matrix made up of JAVA property keys and messages in the required languages.
     */
    private static final Object[][] DEFAULT_ROWS = new Object[][]{ //
            { DIALOG_TITLE_SELECT_PROPERTY_VALUE, "Select a property value", "プロパティ値を選択して下さい" }, //
            { MENU_SELECT_PROPERTY, "Select a property", "プロパティを選択" }, //
            { TITLE_RESERVED_PROPERTY, "Built-in property", "組込みプロパティ" }, //
            { TITLE_MANDATORY_PROPERTY, "Force to specify a value", "未入力の場合はエラーとする" }, //
            { TITLE_VALUE_LIST_TYPE, "Data type : ", "データタイプ:" }, //
            { TITLE_VALUE_DEFS, "Value definitions", "値定義一覧" }, //
            { TITLE_PROPERTY_VALUES, "Property values", "プロパティ値設定内容" }, //
            { TABLE_HEADER_LABEL, "Label", "ラベル" }, //
            { TABLE_HEADER_DEFAULT, "Default", "デフォルト" }, //
            { TABLE_HEADER_NAME, "Name", "名称" }, //
            { TABLE_HEADER_PROPERTY, "Property", "プロパティ" }, //
            { TABLE_HEADER_VALUE, "Value", "値" }, //
    };

    /**
     * Contents nestings keyed off JAVA key and holding localized message.
     */
    private static final Object[][] CONTENTS = buildContents(ENGLISH_COLUMN);

    /**
     * Builds the bundle contents using default rows.
     *
     * @param column 列
     * @return Object[][]
     */
    protected static final Object[][] buildContents(int column) {
        // Runs during static initialization of CONTENTS, so DEFAULT_ROWS must be declared above
        // it. Each result row is {key, text}; for example, column 1 turns the TABLE_HEADER_VALUE
        // row into {"table.header.value", "Value"}.
        Object[][] contents = new Object[DEFAULT_ROWS.length][2];
        for (int row = 0; row < DEFAULT_ROWS.length; row++) {
            contents[row][0] = DEFAULT_ROWS[row][0];
            // A column outside 0..2 throws ArrayIndexOutOfBoundsException while the class
            // initializes.
            contents[row][1] = DEFAULT_ROWS[row][column];
        }
        return contents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Every call returns the same static array, built once.
        return CONTENTS;
    }
}
