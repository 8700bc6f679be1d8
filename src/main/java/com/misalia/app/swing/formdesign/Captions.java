/*
 * Holds the form-design captions as a ListResourceBundle. Each key constant is the first entry of
 * one ROWS row, followed by its English and Japanese text. buildContents turns one language column
 * into the key/value pairs a bundle needs. getContents returns the English pairs, which are built
 * once when the class loads. The lowercase constants repeat some of the key strings under the
 * names that PermissionPanel passes to its captions.
 */
package com.misalia.app.swing.formdesign;

import java.util.ListResourceBundle;

/**
 * ラベル情報を保持する。
 *
 */
public final class Captions extends ListResourceBundle {
    /**
     * Each call returns the same CONTENTS array, built once from the English column, not a fresh
     * copy.
     */
    @Override
    public Object[][] getContents() {
        // The base bundle serves the English column.
        return CONTENTS;
    }
    /**
     * Index 1 within each ROWS row, so buildContents(EN_COLUMN) pairs every key with its English
     * text.
     */
    protected static final int EN_COLUMN = 1; // 個別言語定数の(言語コード)に合わせること(CAUTION)
    /**
     * Index 2 within each ROWS row, so buildContents(JA_COLUMN) pairs every key with its Japanese
     * text, for example "フォーム一覧" for panel.title.forms.
     */
    protected static final int JA_COLUMN = 2; // 個別言語定数の(言語コード)に合わせること(CAUTION)
    /**
     * Each key string must be unique within ROWS and must match exactly the key a caller looks up,
     * or the lookup finds no caption.
     */
    static final String DIALOG_TITLE_NEW_FORM = "dialog.title.new.form";
    static final String DIALOG_TITLE_EDIT_AS_XML = "dialog.title.edit.as.xml";
    static final String PANEL_TITLE_FORM_LIST = "panel.title.form.list";
    static final String PANEL_TITLE_FORMS = "panel.title.forms";
    static final String PANEL_TITLE_FORM_LIST_PERMISSION =
        "panel.title.form.list.permission";
    static final String TABLE_HEADER_LABEL = "table.header.label";
    static final String TABLE_HEADER_NAME = "table.header.name";
    static final String TABLE_HEADER_SPEC_TYPE = "table.header.spec.type";
    static final String TABLE_HEADER_IMPORT_FILE_NAME =
        "table.header.import.file.name";
    static final String TABLE_HEADER_EXPORT_FILE_NAME =
        "table.header.export.file.name";
    static final String TABLE_HEADER_FORM_LIST = "table.header.form.list";
    static final String TABLE_HEADER_ACCESS_PERMISSION_TYPE =
        "table.header.access.permission.type";
    static final String BUTTON_CHANGE_SPEC_TYPE = "button.change.spec.type";
    static final String BUTTON_FORM_DESIGN = "button.form.design";
    static final String BUTTON_EDIT_AS_XML = "button.edit.as.xml";
    static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";
    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";
    static final String BUTTON_EXIT = "button.exit";
    static final String TITLE_APPLIED = "title.applied";
    /**
     * Each row is {key, English, Japanese}. Every row needs all three entries, or buildContents
     * throws ArrayIndexOutOfBoundsException for the Japanese column.
     */
    private static final Object[][] ROWS =
        {
            {
                DIALOG_TITLE_NEW_FORM,
                "New Form",
                "フォーム新規作成",
            },
            {
                DIALOG_TITLE_EDIT_AS_XML,
                "Edit as XML",
                "XML形式で編集",
            },
            {
                PANEL_TITLE_FORM_LIST,
                "Form List: ",
                "フォームリスト: ",
            },
            {
                PANEL_TITLE_FORMS,
                "Forms",
                "フォーム一覧",
            },
            {
                PANEL_TITLE_FORM_LIST_PERMISSION,
                "Form List Permission Table",
                "フォームリスト使用許可表",
            },
            {
                TABLE_HEADER_LABEL,
                "Label",
                "ラベル",
            },
            {
                TABLE_HEADER_NAME,
                "Name",
                "名称",
            },
            {
                TABLE_HEADER_SPEC_TYPE,
                "Type",
                "タイプ",
            },
            {
                TABLE_HEADER_IMPORT_FILE_NAME,
                "Import File Name",
                "インポート元ファイル名",
            },
            {
                TABLE_HEADER_EXPORT_FILE_NAME,
                "Export File Name",
                "エクスポート先ファイル名",
            },
            {
                TABLE_HEADER_FORM_LIST,
                "Form List",
                "フォームリスト",
            },
            {
                TABLE_HEADER_ACCESS_PERMISSION_TYPE,
                "Access Permission Type",
                "アクセス許可タイプ",
            },
            {
                BUTTON_CHANGE_SPEC_TYPE,
                " Convert to F&ull-featured",
                "フル機能版に変換(&U)",
            },
            {
                BUTTON_FORM_DESIGN,
                "Desig&n Form...",
                "フォーム設計(&N)...",
            },
            {
                BUTTON_EDIT_AS_XML,
                "Edit as &XML...",
                "ＸＭＬ形式で編集(&X)...",
            },
            {
                BUTTON_TO_CLIPBOARD,
                "&To Clipboard",
                "クリップボードへ(&T)",
            },
            {
                BUTTON_FM_CLIPBOARD,
                "&From Clipboard",
                "クリップボードから(&F)",
            },
            {
                BUTTON_EXIT,
                "Exit",
                "前の画面に戻る",
            },
            {
                TITLE_APPLIED,
                "A&pply form list permission table",
                "フォームリスト使用許可表を有効にする(&P)",
            },
        };
    /**
     * コンテンツを構築する。
     *
     * @param column
     */
    protected static final Object[][] buildContents(int column) {
        // Projects one language column into key/value pairs. For example, column 2 gives
        // {"dialog.title.new.form", "フォーム新規作成"}.
        Object[][] contents = new Object[ROWS.length][2];
        // Row order is kept, so contents[i] comes from ROWS[i]. A column outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException, and column 0 pairs each key with itself.
        for(int i = 0; i < ROWS.length; i++) {
            contents[i][0] = ROWS[i][0];
            contents[i][1] = ROWS[i][column];
        }
        // The returned array has one pair per ROWS row, 19 in all, and is a new array on each
        // call.
        return contents;
    }
    /**
     * Must stay below ROWS. Static fields initialize in textual order, so placing it above would
     * read a null ROWS.
     */
    private static final Object[][] CONTENTS = buildContents(EN_COLUMN);

    /**
     * These hold the same strings as the upper-case keys, so each must stay equal to a key in
     * ROWS. For example, panelTitleFormListPermission equals PANEL_TITLE_FORM_LIST_PERMISSION, and
     * PermissionPanel's title lookup depends on that match.
     */
    final static String panelTitleFormListPermission = "panel.title.form.list.permission";
    final static String tableHeaderFormList = "table.header.form.list";
    final static String tableHeaderAccessPermissionType = "table.header.access.permission.type";
    final static String buttonToClipboard = "button.to.clipboard";
    /**
     * The name says "from", but the value is the "fm" key, matching BUTTON_FM_CLIPBOARD. Changing
     * it to "from" would find no row.
     */
    final static String buttonFromClipboard = "button.fm.clipboard";
    /**
     * Equals TITLE_APPLIED, whose English text "A&pply form list permission table" carries the
     * checkbox caption's mnemonic marker before "p".
     */
    final static String titleApplied = "title.applied";
}
