/*
 * Supplies the translation-table screens' caption texts as a ListResourceBundle. Each row of
 * TABLE_ROWS holds a key, the text under ENGLISH_COLUMN and the text under JAPANESE_COLUMN.
 * buildContents reduces the rows to key/text pairs for one column, and the bundle's contents use
 * column 1. TranslationTableDialog, TranslationTablePanel and the two caption value classes pass
 * the key constants to a MessageSource obtained from MessageSources.forBundle(Captions.class).
 */
package com.misalia.app.swing.translationtable;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	
	/**
	 * Index of a row's second element; the literal 1 passed to buildContents for CONTENTS has the
	 * same value.
	 */
	protected static final int ENGLISH_COLUMN = 1;
	
	/**
	 * Index of a row's third element, the Unicode-escaped text.
	 */
	protected static final int JAPANESE_COLUMN = 2;

	/**
	 * The constants below are bundle keys, not display text. Each one must appear as the first
	 * element of exactly one TABLE_ROWS row (24 keys, 24 rows), or the bundle has no entry for it.
	 */
	static final String DIALOG_TITLE = "dialog.manage.translation.tables";

	static final String DESIGN_PANEL_TITLE = "panel.title.translation.table.design";
	
	static final String MAINTENANCE_PANEL_TITLE = "panel.title.translation.table.maintenance";
	
	static final String BASIC_INFO_TITLE = "panel.title.basic.info";
	
	static final String RULES_PANEL_TITLE = "panel.title.translation.rules";
	
	static final String PRE_LABEL_HEADER = "table.header.pre.label.pattern";
	
	static final String POST_LABEL_HEADER = "table.header.post.label.pattern";
	
	static final String CUSTOMIZABLE_TITLE = "title.customizable";
	
	static final String CUSTOMIZABILITY_YES = "title.customizability.customizable";
	
	static final String CUSTOMIZABILITY_NO = "title.customizability.uncustomizable";
	
	static final String CUSTOMIZED_STATUS = "title.customizability.customized";
	
	static final String NOT_CUSTOMIZED_STATUS = "title.customizability.not.customized";
	
	static final String CUSTOMIZABILITY_TITLE = "title.customizability";
	
	static final String CASE_SENSITIVE_TITLE = "title.case.sensitive";
	
	static final String TRANSLATION_TABLE_TITLE = "title.translation.table";
	
	static final String CREATE_CUSTOM_TABLE_BUTTON = "button.create.custom.table";
	
	static final String DELETE_CUSTOM_TABLE_BUTTON = "button.delete.custom.table";
	
	static final String DEFAULT_TABLE_BUTTON = "button.default.table";
	
	static final String CUSTOM_TABLE_BUTTON = "button.custom.table";

	static final String SAVE_BUTTON = "button.save";
	
	static final String SAVE_AND_CLOSE_BUTTON = "button.save.and.close";
	
	static final String TO_CLIPBOARD_BUTTON = "button.to.clipboard";
	
	static final String FROM_CLIPBOARD_BUTTON = "button.fm.clipboard";
	
	static final String TABLE_CAPTION_LABEL = "field.caption.table";
	
	/**
	 * Each row has three elements with the key first. If a row is shorter than the requested
	 * column, buildContents throws ArrayIndexOutOfBoundsException.
	 */
	private static final Object[][] TABLE_ROWS = new Object[][] {
		{ DIALOG_TITLE, "Manage Translation Tables", "\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u306E\u7BA1\u7406" },
		{ DESIGN_PANEL_TITLE, "Translation Table(Design): ", "\u5909\u63DB\u30C6\u30FC\u30D6\u30EB(\u8A2D\u8A08): " },
		{ MAINTENANCE_PANEL_TITLE, "Translation Table(Maintenance): ", "\u5909\u63DB\u30C6\u30FC\u30D6\u30EB(\u7DAD\u6301\u7BA1\u7406): " },
		{ BASIC_INFO_TITLE, "Basic Information", "\u57FA\u672C\u60C5\u5831" },
		{ RULES_PANEL_TITLE, "Translation Rules(Default Table)", "\u5909\u63DB\u30EB\u30FC\u30EB(\u30C7\u30D5\u30A9\u30EB\u30C8\u8868)" },
		{ PRE_LABEL_HEADER, "Code to Translate", "\u5909\u63DB\u5BFE\u8C61\u30B3\u30FC\u30C9" },
		{ POST_LABEL_HEADER, "Translated Code", "\u5909\u63DB\u5148\u30B3\u30FC\u30C9" },
		{ CUSTOMIZABLE_TITLE, " Customizable", " \u30AB\u30B9\u30BF\u30E0\u8868\u4F5C\u6210\u53EF" },
		{ CUSTOMIZABILITY_YES, "Yes", "\u53EF" },
		{ CUSTOMIZABILITY_NO, "No", "\u4E0D\u53EF" },
		{ CUSTOMIZED_STATUS, "Customized", "\u4F5C\u6210\u6E08" },
		{ NOT_CUSTOMIZED_STATUS, "Not Customized", "\u672A\u4F5C\u6210" },
		{ CUSTOMIZABILITY_TITLE, " Customizable : ", " \u30AB\u30B9\u30BF\u30E0\u8868\u4F5C\u6210: " },
		{ CASE_SENSITIVE_TITLE, " Case-sensitive", " \u82F1\u5927\u6587\u5B57\u5C0F\u6587\u5B57\u3092\u533A\u5225\u3059\u308B" },
		{ TRANSLATION_TABLE_TITLE, " Translation Table : ", " \u5909\u63DB\u30C6\u30FC\u30D6\u30EB: " },
		{ CREATE_CUSTOM_TABLE_BUTTON, "Create Custom Table", "\u30AB\u30B9\u30BF\u30E0\u8868\u3092\u4F5C\u6210" },
		{ DELETE_CUSTOM_TABLE_BUTTON, "Delete Custom Table", "\u30AB\u30B9\u30BF\u30E0\u8868\u3092\u524A\u9664" },
		{ DEFAULT_TABLE_BUTTON, "D&efault Table", "\u30C7\u30D5\u30A9\u30EB\u30C8\u8868(&E)" },
		{ CUSTOM_TABLE_BUTTON, "&Custom Table", "\u30AB\u30B9\u30BF\u30E0\u8868(&C)" },
		{ SAVE_BUTTON, "&Save", "\u4FDD\u5B58(&S)" },
		{ SAVE_AND_CLOSE_BUTTON, "Save&&Close", "\u4FDD\u5B58\u3057\u3066\u7D42\u4E86" },
		{ TO_CLIPBOARD_BUTTON, "To Clipboard(&X)", "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u3078(&X)" },
		{ FROM_CLIPBOARD_BUTTON, "From Clipboard(&M)", "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u304B\u3089(&M)" },
		{ TABLE_CAPTION_LABEL, " Table to View : ", " \u53C2\u7167\u3059\u308B\u8868:" } };
	
    /**
     * Must stay after TABLE_ROWS. Static fields initialize in textual order, so declared above it,
     * buildContents would read a null TABLE_ROWS and class initialization would fail.
     */
    private static final Object[][] CONTENTS = buildContents(1);
    
    @Override
    public final Object[][] getContents() {
        return CONTENTS;
    }
    
    // Pairs each key with the text of the given language column.
    protected static final Object[][] buildContents(final int column) {
        // One two-element row per caption row: element 0 copies the key, element 1 the chosen
        // column's text. For example, the SAVE_BUTTON row with column 1 becomes {"button.save",
        // "&Save"}.
        Object[][] ret = new Object[Captions.TABLE_ROWS.length][2];
        
        for (int i = 0; i < Captions.TABLE_ROWS.length; i++) {
        	ret[i][0] = Captions.TABLE_ROWS[i][0];
        	ret[i][1] = Captions.TABLE_ROWS[i][column];
        }
        
        return ret;
    }
}
