/*
 * Holds the caption keys for the process admin screen and a three-column table of key, English
 * text and Japanese text. buildContents cuts ListResourceBundle contents from that table by
 * picking one text column. The base bundle serves English through defaultContents, while
 * Captions_en and Captions_ja call buildContents with COLUMN_EN and COLUMN_JA.
 */
package com.misalia.app.swing.admin;

import java.util.ListResourceBundle;

/**
 * UI captions to be displayed in process admin panel
 */
public final class Captions extends ListResourceBundle {
	/**
	 * Indexes into each row of contents, where column 0 is the key; only 1 and 2 hold text.
	 */
	protected static final int COLUMN_EN = 1;
	protected static final int COLUMN_JA = 2;
	
	// Panel
	final static String panelTitleProcessAdmin = "panel.title.process.admin"; 

	// Dialog
	final static String dialogTitleNewCore = "dialog.title.new.core";
	final static String dialogTitleAssignFinalizer = "dialog.title.assign.finalizer";

	// Field
	final static String fieldCaptionProcessDef = "field.caption.process.def";
	final static String fieldCaptionDefaultFinalizer = "field.caption.default.finalizer";
	final static String fieldCaptionFiscalYear = "field.caption.fiscal.year";
	final static String fieldCaptionPeriod = "field.caption.period";
	
	// Table header
	final static String tableHeaderProcess = "table.header.process";
	final static String tableHeaderFiscalYear = "table.header.fiscal.year";
	final static String tableHeaderPeriod = "table.header.period";
	final static String tableHeaderProcessStatus = "table.header.process.status";
	final static String tableHeaderFinalizer = "table.header.finalizer";

	// command buttons
	final static String buttonNew = "button.new";
	final static String buttonOpen = "button.open";
	final static String buttonRefresh = "button.refresh";
	final static String buttonIntake = "button.intake";
	final static String buttonClose = "button.close";
	final static String buttonReopen = "button.reopen";
	final static String buttonPublish = "button.publish";
	final static String buttonPurge = "button.purge";

	// others
	final static String buttonSelectDefaultFinalizer = "button.select.default.finalizer";

	/**
	 * Must stay declared above defaultContents, because static initializers run top to bottom and
	 * buildContents would otherwise read a null array and throw NullPointerException.
	 */
	private static final Object[][] contents = {
			{ panelTitleProcessAdmin, "Manage Processes", "プロセスの管理" },
			
			{ dialogTitleNewCore, "Create New Process", "新規プロセス生成" },
			{ dialogTitleAssignFinalizer, "Assign Finalizer", "公開データ確定担当業務責任単位割当て" },

			{ fieldCaptionProcessDef, " Process Type : ", " 業務プロセス種別:" },
			{ fieldCaptionDefaultFinalizer,
					" Finalizer (Default): ",
					" 公開データ確定担当(デフォルト）:" },
			{ fieldCaptionFiscalYear,
					"Fiscal Year : ",
					"年　度:" },
			{ fieldCaptionPeriod,
					"Period : ",
					"期　間:" },

			{ tableHeaderProcess, "Process", "業務プロセス" },
			{ tableHeaderFiscalYear, "Fiscal Year", "会計年度" },
			{ tableHeaderPeriod, "Period", "期間" },
			{ tableHeaderProcessStatus, "Status", "状況" },
			{ tableHeaderFinalizer, "Finalizer", "公開データ確定担当" },

			{ buttonNew, "Create &New...", "新規生成(&N)..." },
			{ buttonOpen, "&Open Process", "プロセス開始(&O)" },
			{ buttonRefresh, "&Refresh Process Def.", "業務定義最新化(&R)" },
			{ buttonIntake, "&Intake Shared Workspace Data", "共有作業版のデータ取込(&I)" },
			{ buttonClose, "&Close", "締切(&C)" },
			{ buttonReopen, "R&eopen", "再開(&E)" },
			{ buttonPublish, "&Publish to Shared Workspace", "共有作業版にデータ公開(&P)" },
			{ buttonPurge, "P&urge Process", "プロセス削除(&U)" },
			{ buttonSelectDefaultFinalizer, " C&hange", "変更(&H)" },

			};

	/**
	 * As the base bundle, this is what ResourceBundle falls back to when no locale-specific class
	 * matches, so the fallback shows English.
	 */
	private static final Object[][] defaultContents = buildContents(COLUMN_EN);
	
	/**
	 * Build contents
	 * @param columnIndex lanuage column index. 1 for English, 2 for Japanese.
	 * @return build contents
	 */
	protected static final Object[][] buildContents(int columnIndex) {
		// The result keeps the row count and has two columns, key and text; for example, with
		// index 2 the row for buttonClose becomes {"button.close", "締切(&C)"}. An index above 2
		// throws ArrayIndexOutOfBoundsException, and an index of 0 maps each key to itself.
		Object[][] ret = new Object[contents.length][2];
		for (int i = 0; i < contents.length; i++) {
			ret[i][0] = contents[i][0];
			ret[i][1] = contents[i][columnIndex];
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the same array instance on every call.
		return defaultContents;
	}
}
