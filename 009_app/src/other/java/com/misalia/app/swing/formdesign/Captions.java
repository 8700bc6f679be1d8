/*
 * Supplies a ListResourceBundle that maps caption keys to display text for the form-design screens
 * in this package. Each row of the three-column contentRows table holds a key, English text and
 * Japanese text. buildContents picks the key and one language column from each row. The bundle's
 * contents are built once, from the English column, when the class is initialized. The key
 * constants are package-private so the panels and actions here can pass them to caption lookups.
 */
package com.misalia.app.swing.formdesign;

public final class Captions extends java.util.ListResourceBundle {
    /**
     * Column indexes into each contentRows row. Column 0 is the key, so the valid language values
     * are 1 and 2.
     */
    protected final static int englishColumn = 1;
    protected final static int japaneseColumn = 2;

    // Dialog title
    final static String dialogTitleNewForm = "dialog.title.new.form";
    final static String dialogTitleEditAsXml = "dialog.title.edit.as.xml";

    // Panel title
    final static String panelTitleFormList = "panel.title.form.list";

    final static String panelTitleForms = "panel.title.forms";

    final static String panelTitleFormListPermission = "panel.title.form.list.permission";


    	@Override
	public Object[][] getContents() {
		return contents;
	}

    //　Table headers.
    final static String tableHeaderLabel = "table.header.label";
    final static String tableHeaderName = "table.header.name";
    final static String tableHeaderSpecType = "table.header.spec.type";
    final static String tableHeaderImportFileName = "table.header.import.file.name";
    final static String tableHeaderExportFileName = "table.header.export.file.name";
    final static String tableHeaderFormList = "table.header.form.list";
    final static String tableHeaderAccessPermissionType = "table.header.access.permission.type";

    // Button
    final static String buttonChangeSpecType = "button.change.spec.type";
    final static String buttonFormDesign = "button.form.design";
    final static String buttonEditAsXml = "button.edit.as.xml";
    final static String buttonToClipboard = "button.to.clipboard";
    final static String buttonFromClipboard = "button.fm.clipboard";
    final static String buttonExit = "button.exit";

    // Title
    final static String titleApplied = "title.applied";

    /**  The captions */
	private static final Object[][] contentRows = {
		// The actual (untranslated) value of the caption. ->,   English text:,  日本語:,
        { dialogTitleNewForm, "New Form", "フォーム新規作成" },
        { dialogTitleEditAsXml, "Edit as XML", "XML形式で編集"},
        { panelTitleFormList, "Form List: ", "フォームリスト: "},
        { panelTitleForms, "Forms", "フォーム一覧"},
        { panelTitleFormListPermission, "Form List Permission Table", "フォームリスト使用許可表"},

        { tableHeaderLabel, "Label", "ラベル"},
        { tableHeaderName, "Name", "名称"},
        { tableHeaderSpecType, "Type", "タイプ"},
        { tableHeaderImportFileName, "Import File Name", "インポート元ファイル名"},
        { tableHeaderExportFileName, "Export File Name", "エクスポート先ファイル名"},
        { tableHeaderFormList, "Form List", "フォームリスト"},
        { tableHeaderAccessPermissionType, "Access Permission Type", "アクセス許可タイプ"},

        { buttonChangeSpecType, " Convert to F&ull-featured", "フル機能版に変換(&U)"},
        { buttonFormDesign, "Desig&n Form...", "フォーム設計(&N)..."},
        { buttonEditAsXml, "Edit as &XML...", "ＸＭＬ形式で編集(&X)..."},
        { buttonToClipboard, "To Clipboard(&X)", "クリップボードへ(&X)"},
        { buttonFromClipboard, "From Clipboard(&M)", "クリップボードから(&M)"},
        { buttonExit, "Exit", "前の画面に戻る"},

        { titleApplied, "A&pply form list permission table", "フォームリスト使用許可表を有効にする(&P)"},
	};

    /**
     * This field must stay below contentRows. Static fields initialize in text order, so if this
     * line ran first, contentRows would still be null and buildContents would throw a
     * NullPointerException while the class loads.
     */
    private static final Object[][] contents = buildContents(englishColumn);


	/**
	 * Copies column 0 and column lang of every row into a new two-column array of the same length.
	 * For example, lang 2 turns the first row into {"dialog.title.new.form", "フォーム新規作成"}. A lang
	 * outside 0..2 throws ArrayIndexOutOfBoundsException, because each row has three entries. A
	 * duplicated key in contentRows would be copied twice.
	 */
	protected static final Object[][] buildContents(int lang) {
		Object[][] theContents = new Object[contentRows.length][2];
		for (int i = 0; i < contentRows.length; i++) {
			theContents[i][0] = contentRows[i][0];
			theContents[i][1] = contentRows[i][lang];
		}
		return theContents;
	}

}
