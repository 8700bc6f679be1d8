/*
 * Holds the caption keys of the script screens and one shared table of English and Japanese texts.
 * This base bundle and the _en and _ja bundles each copy a two-column key/text table out of it
 * through buildTable. The base bundle serves English, so a locale matching neither suffix still
 * gets English captions.
 */
package com.misalia.app.swing.script;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	
	/**
	 * Package-visible keys that the panels pass to their bundle lookups; each key needs a row in
	 * captionTable to resolve.
	 */
	static final String panelTitleScript = "panel.title.script";
	static final String panelTitleScriptRun = "panel.title.script.run";
	static final String panelTitleScripts = "panel.title.scripts";
	static final String tableHeaderLabel = "table.header.label";
	static final String tableHeaderName = "table.header.name";
	static final String tableHeaderHasErrors = "table.header.has.errors";
	static final String buttonEdit = "button.edit";
	static final String buttonRun = "button.run";
	static final String buttonValidate = "button.validate";
	static final String fieldCaptionParticipant = "field.caption.participant";
	static final String fieldCaptionEditionType = "field.caption.edition.type";
	
	@Override
	public Object[][] getContents() {
		// Built once during class initialisation and handed back on every call.
		return englishTable;
	}
	
	/**
	 * Captions are spelled here once: each row holds the key, the English and the
	 * Japanese text. {@link #buildTable(int)} picks one language column.
	 */
	private static final Object[][] captionTable = new Object[][] {
		{
			panelTitleScript,
			"Script: ",
			"スクリプト: "
		},
		{
			panelTitleScriptRun,
			"Run Scripts",
			"スクリプトの実行"
		},
		{
			panelTitleScripts,
			"Scripts",
			"スクリプト一覧"
		},
		{
			tableHeaderLabel,
	    	"Label",
	    	"ラベル"
	    },
	    {
	    	tableHeaderName,
	    	"Name",
	    	"名称"
	    },
	    {
	    	tableHeaderHasErrors,
	    	"Has Errors",
	    	"エラー"
	    },	
	    {
	    	buttonEdit,
	    	"&Edit...", 
	    	"編集(&E)..."
	    },
	    {
	    	buttonRun,
	    	"&Run...", 
	    	"実行(&R)..."
	    },
	    {
	    	buttonValidate,
	    	"&Validate...", 
	    	"チェック(&V)..."
	    },
	   	{
	    	fieldCaptionParticipant,
	    	"Participant: ", 
	    	"業務責任単位: "
	    },
	   	{
	    	fieldCaptionEditionType,
	    	"Ledger Edition: ", 
	    	"元帳版: "
	    }
	};

	/**
	 * Column of captionTable that holds English text; column 0 holds the key.
	 */
	protected final static int englishIndex = 1;
	/**
	 * Must stay below captionTable: static initialisers run in textual order, so captionTable has
	 * to be filled before buildTable reads it here.
	 */
	private static final Object[][] englishTable = Captions.buildTable(englishIndex);
	
	protected static final int japaneseIndex = 2;
	
	protected static final Object[][] buildTable(int index) {
		// Each output row is {key, text}; for example, index 2 turns the buttonRun row into
		// {"button.run", "実行(&R)..."}.
		Object[][] table = new Object[captionTable.length][2];
		for (int caption = 0; caption < captionTable.length; caption++) {
			table[caption][0] = captionTable[caption][0];
			table[caption][1] = captionTable[caption][index];
		}
		return table;
	}

}
