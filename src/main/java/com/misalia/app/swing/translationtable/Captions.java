/*
 * Holds every caption of the translation table screens in one table of key, English and Japanese
 * rows. It serves the English column as the base ListResourceBundle, which standard bundle lookup
 * falls back to when no locale-specific bundle matches. buildContents projects one language column
 * into the key/value pairs ListResourceBundle expects, and Captions_en and Captions_ja call it
 * with their own column index. The key constants are what callers pass to CaptionBundle and
 * LabelBinder. The aliases further down are second names for the same strings, not extra keys.
 */
package com.misalia.app.swing.translationtable;

import java.util.ListResourceBundle;

/**
 * Represents an English/Japanese captions.
 */
public final class Captions extends ListResourceBundle {

    /**
     * Index of English column in caption table.
     */
    protected static final int ENGLISH_COLUMN = 1;
    /**
     * Index of Japanese column in caption table.
     */
    protected static final int JAPANESE_COLUMN = 2;

    /**
     * Caption IDs.
     */
    static final String DIALOG_TITLE_KEY =
            "dialog.manage.translation.tables";
    /**
     * Each key constant must equal the first cell of a row in CAPTION_ROWS, or the bundle holds
     * nothing under it.
     */
    static final String DESIGN_PANEL_TITLE_KEY =
            "panel.title.translation.table.design";
    static final String MAINTENANCE_PANEL_TITLE_KEY =
            "panel.title.translation.table.maintenance";
    static final String BASIC_INFO_TITLE_KEY =
            "panel.title.basic.info";
    static final String RULES_TITLE_KEY =
            "panel.title.translation.rules";
    static final String PRE_LABEL_HEADER_KEY =
            "table.header.pre.label.pattern";
    static final String POST_LABEL_HEADER_KEY =
            "table.header.post.label.pattern";
    static final String CUSTOMIZABLE_TITLE_KEY =
            "title.customizable";
    static final String CUSTOMIZABILITY_CUSTOMIZABLE_KEY =
            "title.customizability.customizable";
    static final String CUSTOMIZABILITY_UNCUSTOMIZABLE_KEY =
            "title.customizability.uncustomizable";
    static final String CUSTOMIZABILITY_CUSTOMIZED_KEY =
            "title.customizability.customized";
    static final String CUSTOMIZABILITY_NOT_CUSTOMIZED_KEY =
            "title.customizability.not.customized";
    static final String CUSTOMIZABILITY_KEY =
            "title.customizability";
    static final String TRANSLATION_TABLE_KEY =
            "title.translation.table";
    static final String CREATE_CUSTOM_TABLE_BUTTON_KEY =
            "button.create.custom.table";
    static final String DELETE_CUSTOM_TABLE_BUTTON_KEY =
            "button.delete.custom.table";
    static final String DEFAULT_TABLE_BUTTON_KEY =
            "button.default.table";
    static final String CUSTOM_TABLE_BUTTON_KEY =
            "button.custom.table";
    static final String SAVE_BUTTON_KEY =
            "button.save";
    static final String SAVE_AND_CLOSE_BUTTON_KEY =
            "button.save.and.close";
    static final String TO_CLIPBOARD_BUTTON_KEY =
            "button.to.clipboard";
    /**
     * The key text is "button.fm.clipboard", so any code passing the literal instead of this
     * constant must spell it that way.
     */
    static final String FROM_CLIPBOARD_BUTTON_KEY =
            "button.fm.clipboard";
    static final String TABLE_TO_VIEW_FIELD_KEY =
            "field.caption.table";
    /** The same keys, for the customizability captions. */
    static final String CUSTOMIZABILITY_YES = CUSTOMIZABILITY_CUSTOMIZABLE_KEY;
    /**
     * Each alias is the identical constant string of its target, so a lookup through either name
     * reaches the same row, and adding a row for an alias would repeat a key rather than add a
     * caption.
     */
    static final String CUSTOMIZABILITY_NO = CUSTOMIZABILITY_UNCUSTOMIZABLE_KEY;
    static final String CUSTOMIZED_STATUS = CUSTOMIZABILITY_CUSTOMIZED_KEY;
    static final String NOT_CUSTOMIZED_STATUS = CUSTOMIZABILITY_NOT_CUSTOMIZED_KEY;
    /** The same keys, for TranslationTablePanel and ManageTranslationTablesDialog. */
    static final String DIALOG_MANAGE_TRANSLATION_TABLES = DIALOG_TITLE_KEY;
    static final String PANEL_TITLE_TRANSLATION_TABLE_DESIGN = DESIGN_PANEL_TITLE_KEY;
    static final String PANEL_TITLE_TRANSLATION_TABLE_MAINTENANCE = MAINTENANCE_PANEL_TITLE_KEY;
    static final String PANEL_TITLE_BASIC_INFO = BASIC_INFO_TITLE_KEY;
    static final String PANEL_TITLE_TRANSLATION_RULES = RULES_TITLE_KEY;
    static final String TABLE_HEADER_PRE_LABEL_PATTERN = PRE_LABEL_HEADER_KEY;
    static final String TABLE_HEADER_POST_LABEL_PATTERN = POST_LABEL_HEADER_KEY;
    static final String TITLE_CUSTOMIZABLE = CUSTOMIZABLE_TITLE_KEY;
    static final String TITLE_CUSTOMIZABILITY = CUSTOMIZABILITY_KEY;
    static final String TITLE_TRANSLATION_TABLE = TRANSLATION_TABLE_KEY;
    static final String BUTTON_CREATE_CUSTOM_TABLE = CREATE_CUSTOM_TABLE_BUTTON_KEY;
    static final String BUTTON_DELETE_CUSTOM_TABLE = DELETE_CUSTOM_TABLE_BUTTON_KEY;
    static final String BUTTON_DEFAULT_TABLE = DEFAULT_TABLE_BUTTON_KEY;
    static final String BUTTON_CUSTOM_TABLE = CUSTOM_TABLE_BUTTON_KEY;
    static final String BUTTON_SAVE = SAVE_BUTTON_KEY;
    static final String BUTTON_SAVE_AND_CLOSE = SAVE_AND_CLOSE_BUTTON_KEY;
    static final String BUTTON_TO_CLIPBOARD = TO_CLIPBOARD_BUTTON_KEY;
    static final String BUTTON_FM_CLIPBOARD = FROM_CLIPBOARD_BUTTON_KEY;
    static final String FIELD_CAPTION_TABLE = TABLE_TO_VIEW_FIELD_KEY;
    /**
     * The only key with no earlier constant behind it; its row is the last one in CAPTION_ROWS.
     */
    static final String CASE_SENSITIVE_TITLE = "title.case.sensitive";

    /**
     * Returns the shared ENGLISH_CONTENTS array itself, not a copy.
     */
    @Override
    public Object[][] getContents() {
        return ENGLISH_CONTENTS;
    }

    /**
     * Captions for English and Japanese.<br>
     * The first column is
     * the caption ID for ListResourceBundle.<br>
     * The second column is
     * English text.<br>
     * The third column is
     * Japanese text.
     */
    private static final Object[][] CAPTION_ROWS = {
        {DIALOG_TITLE_KEY, "Manage Translation Tables",
            "変換テーブルの管理"},
        {DESIGN_PANEL_TITLE_KEY, "Translation Table(Design): ",
            "変換テーブル(設計): "},
        {MAINTENANCE_PANEL_TITLE_KEY, "Translation Table(Maintenance): ",
            "変換テーブル(維持管理): "},
        {BASIC_INFO_TITLE_KEY, "Basic Information",
            "基本情報"},
        {RULES_TITLE_KEY, "Translation Rules(Default Table)",
            "変換ルール(デフォルト表)"},
        {PRE_LABEL_HEADER_KEY, "Code to Translate",
            "変換対象コード"},
        {POST_LABEL_HEADER_KEY, "Translated Code",
            "変換先コード"},
        {CUSTOMIZABLE_TITLE_KEY, " Customizable",
            " カスタム表作成可"},
        {CUSTOMIZABILITY_CUSTOMIZABLE_KEY, "Yes",
            "可"},
        {CUSTOMIZABILITY_UNCUSTOMIZABLE_KEY, "No",
            "不可"},
        {CUSTOMIZABILITY_CUSTOMIZED_KEY, "Customized",
            "作成済"},
        {CUSTOMIZABILITY_NOT_CUSTOMIZED_KEY, "Not Customized",
            "未作成"},
        {CUSTOMIZABILITY_KEY, " Customizable : ",
            " カスタム表作成: "},
        {TRANSLATION_TABLE_KEY, " Translation Table : ",
            " 変換テーブル: "},
        {CREATE_CUSTOM_TABLE_BUTTON_KEY, "C&reate Custom Table",
            "カスタム表を作成(&R)"},
        {DELETE_CUSTOM_TABLE_BUTTON_KEY, "De&lete Custom Table",
            "カスタム表を削除(&L)"},
        {DEFAULT_TABLE_BUTTON_KEY, "D&efault Table",
            "デフォルト表(&E)"},
        {CUSTOM_TABLE_BUTTON_KEY, "&Custom Table",
            "カスタム表(&C)"},
        {SAVE_BUTTON_KEY, "&Save",
            "保存(&S)"},
        {SAVE_AND_CLOSE_BUTTON_KEY, "Save&&Close",
            "保存して終了"},
        {TO_CLIPBOARD_BUTTON_KEY, "&To Clipboard",
            "クリップボードへ(&T)"},
        {FROM_CLIPBOARD_BUTTON_KEY, "&From Clipboard",
            "クリップボードから(&F)"},
        {TABLE_TO_VIEW_FIELD_KEY, " Table to View : ",
            " 参照する表:"},
        {CASE_SENSITIVE_TITLE, " Case-sensitive", " \u82F1\u5927\u6587\u5B57\u5C0F\u6587\u5B57\u3092\u533A\u5225\u3059\u308B"},
    };

    /**
     * English captions.
     */
    private static final Object[][] ENGLISH_CONTENTS =
            buildContents(ENGLISH_COLUMN);

    /**
     * Creates new contents of ListResourceBundle.
     *
     * @param languageIdx index of CAPTION_ROWS which is used as contents
     * @return the created contents
     */
    protected static final Object[][] buildContents(int languageIdx) {
        // Reads CAPTION_ROWS. ENGLISH_CONTENTS is built by calling this during class
        // initialization, so it must stay declared below CAPTION_ROWS; declared above,
        // CAPTION_ROWS would still be null here and the call would throw NullPointerException.
        Object[][] contents = new Object[CAPTION_ROWS.length][2];
        // One pair per row in the same order, so every language built from this table carries the
        // same set of keys.
        for (int i = 0; i < CAPTION_ROWS.length; i++) {
            contents[i][0] = CAPTION_ROWS[i][0];
            // Example: languageIdx 1 turns the first row into {"dialog.manage.translation.tables",
            // "Manage Translation Tables"}, and 2 gives its Japanese cell instead; every row has
            // three cells, so an index of 3 or more throws ArrayIndexOutOfBoundsException.
            contents[i][1] = CAPTION_ROWS[i][languageIdx];
        }
        return contents;
    }
}// Captions
