package com.misalia.app.swing.contributor;

import java.util.ListResourceBundle;

/**
 * <p>
 * Title: Captions
 * </p>
 * <p>
 * Description: A class provides captions for multiple locales.
 * </p>
 */
public final class Captions extends ListResourceBundle {
	// === static fields ===

	// --- column indices on the caption table ---
	/**
	 * A constant specifying the column index of English.
	 * <p>
	 * initial value : {@value #ENGLISH_COLUMN}.
	 * </p>
	 */
	protected static final int ENGLISH_COLUMN = 1;

	/**
	 * A constant specifying the column index of Japanese.
	 * <p>
	 * initial value : {@value #JAPANESE_COLUMN}.
	 * </p>
	 */
	protected static final int JAPANESE_COLUMN = 2;

	// --- Dialog title keys ---

	/**
	 * Dialog title key of fusion_place_Contributor.
	 */
	static final String DIALOG_TITLE_CONTRIBUTOR = "dialog.title.contributor";

	/**
	 * Dialog title key of Contributor Simulator.
	 */
	static final String DIALOG_TITLE_CONTRIBUTOR_SIMULATOR = "dialog.title.contributor.simulator";

	/**
	 * Dialog title key of comment.
	 */
	static final String DIALOG_TITLE_COMMENT = "dialog.title.comment";

	/**
	 * Dialog title key of select processes.
	 */
	static final String DIALOG_TITLE_SELECT_PROCESS = "dialog.title.select.process";

	// --- menu keys ---
	/**
	 * Menu key of File menu.
	 */
	static final String MENU_FILE = "menu.file";

	/**
	 * Menu key of Select Form item
	 */
	static final String MENU_SELECT_FORM = "menu.select.form";

	/**
	 * Menu key of Preview item
	 */
	static final String MENU_PREVIEW = "menu.preview";

	/**
	 * Menu key of Print item.
	 */
	static final String MENU_PRINT = "menu.print";

	/**
	 * Menu key of Export to Excel item.
	 */
	static final String MENU_EXPORT_TO_EXCEL = "menu.export.to.excel";

	/**
	 * Menu caption key of login menu item.
	 */
	static final String MENU_LOGON = "menu.logon";

	/**
	 * Menu caption key of exit menu item.
	 */
	static final String MENU_EXIT = "menu.exit";

	/**
	 * Menu caption key of Edit menu item.
	 */
	static final String MENU_EDIT = "menu.edit";

	/**
	 * Menu caption key of Notice menu item.
	 */
	static final String MENU_NOTICE = "menu.notice";

	/**
	 * Menu caption key of User Settings menu item.
	 */
	static final String MENU_USER_SETTINGS = "menu.user.settings";

	// --- Window title keys ---
	/**
	 * Window title key of Submission Status list.
	 */
	static final String PANEL_TITLE_SUBMISSION_STATUS = "panel.title.submission.status";

	/**
	 * Window title key of Acceptance Status list.
	 */
	static final String PANEL_TITLE_ACCEPTANCE_STATUS = "panel.title.acceptance.status";

	/**
	 * Window title key of Submission/Acceptance Status.
	 */
	static final String PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS = "panel.title.submission.acceptance.status";

	/**
	 * Window title key of Reports.
	 */
	static final String PANEL_TITLE_REPORTS = "panel.title.reports";

	/**
	 * Window title key of Batch Processing.
	 */
	static final String PANEL_TITLE_BATCH_PROCESSING = "panel.title.batch.processing";

	/**
	 * Window title key of Agent Configuration.
	 */
	static final String PANEL_TITLE_AGENT_CONFIG = "panel.title.agent.config";

	/**
	 * Window title key of Agent messages list.
	 */
	static final String PANEL_TITLE_AGENT_MESSAGE = "panel.title.agent.message";

	/**
	 * Window title key of Agent measurements.
	 */
	static final String PANEL_TITLE_AGENT_MEASUREMENT = "panel.title.agent.measurement";

	// --- table header keys ---

	/**
	 * Table header key of Process.
	 */
	static final String TABLE_HEADER_PROCESS = "table.header.process";

	/**
	 * Table header key of Fiscal year.
	 */
	static final String TABLE_HEADER_FISCAL_YEAR = "table.header.fiscal.year";

	/**
	 * Table header key of Period.
	 */
	static final String TABLE_HEADER_PERIOD = "table.header.period";

	/**
	 * Table header key of Submitter participant.
	 */
	static final String TABLE_HEADER_SUBMITTER_PARTICIPANT = "table.header.submitter.participant";

	/**
	 * Table header key of Approver participant.
	 */
	static final String TABLE_HEADER_APPROVER_PARTICIPANT = "table.header.approver.participant";

	/**
	 * Table header key of Package Type.
	 */
	static final String TABLE_HEADER_PACKAGE_TYPE = "table.header.package.type";

	/**
	 * Table header key of Package Status.
	 */
	static final String TABLE_HEADER_PACKAGE_STATUS = "table.header.package.status";

	/**
	 * Table header key of Incharge.
	 */
	static final String TABLE_HEADER_INCHARGE = "table.header.incharge";

	/**
	 * Table header key of Submitter.
	 */
	static final String TABLE_HEADER_SUBMITTER = "table.header.submitter";

	/**
	 * Table header key of Submitted at.
	 */
	static final String TABLE_HEADER_SUBMITTED_AT = "table.header.submitted.at";

	/**
	 * Table header key of Current location.
	 */
	static final String TABLE_HEADER_WHEREABOUTS = "table.header.whereabouts";

	/**
	 * Table header key of Status at the location.
	 */
	static final String TABLE_HEADER_WHEREABOUTS_STATUS = "table.header.whereabouts.status";

	/**
	 * Table header key(checkbox) of Selected.
	 */
	static final String TABLE_HEADER_SELECTED = "table.header.selected";

	/**
	 * Table header key of Submissions.
	 */
	static final String TABLE_HEADER_SUBMISSIONS = "table.header.submissions";

	/**
	 * Table header key of Sheets.
	 */
	static final String TABLE_HEADER_SHEETS = "table.header.sheets";

	/**
	 * Table header key of Submission/Acceptance Status.
	 */
	static final String TABLE_HEADER_SUBMISSION_STATUS = "table.header.submission.status";

	/**
	 * Table header key of Participant.
	 */
	static final String TABLE_HEADER_ACTOR_PARTICIPANT = "table.header.actor.participant";

	/**
	 * Table header key of having person-in-charge.
	 */
	static final String TABLE_HEADER_PERSON_IN_CHARGE = "table.header.person.in.charge";

	/**
	 * Table header key of Action.
	 */
	static final String TABLE_HEADER_SUBMISSION_ACTION = "table.header.submission.action";

	/**
	 * Table header key of Date/Time.
	 */
	static final String TABLE_HEADER_DATE_TIME = "table.header.date.time";

	/**
	 * Table header key of Status at the current participant.
	 */
	static final String TABLE_HEADER_STATUS_FOR_THIS_PARTICIPANT = "table.header.status.for.this.participant";

	/**
	 * Table header key of Status.
	 */
	static final String TABLE_HEADER_PROCESS_STATUS = "table.header.process.status";

	/**
	 * Table header key of Announcement Date.
	 */
	static final String TABLE_HEADER_ANNOUNCEMENT_DATE = "table.header.announcement_date";

	/**
	 * Table header key of Title.
	 */
	static final String TABLE_HEADER_TITLE = "table.header.title";

	/**
	 * Table header key of Content.
	 */
	static final String TABLE_HEADER_CONTENT = "table.header.content";

	/**
	 * Table header key of Sender.
	 */
	static final String TABLE_HEADER_SENDER = "table.header.sender";

	// --- button captions ---

	/**
	 * Button caption key of refresh-lists button.
	 */
	static final String BUTTON_REFRESH_LISTS = "button.refresh.lists";

	/**
	 * Button caption key of contents-view button.
	 */
	static final String BUTTON_VIEW_CONTENTS = "button.view.contents";

	/**
	 * Button caption key of select-all button.
	 */
	static final String BUTTON_SELECT_ALL = "button.select.all";

	/**
	 * Button caption key of un-select-all button.
	 */
	static final String BUTTON_UNSELECT_ALL = "button.unselect.all";

	/**
	 * Button caption key of execute-batch button.
	 */
	static final String BUTTON_EXECUTE_BATCH = "button.execute.batch";

	/**
	 * Button caption key of submission validate button.
	 */
	static final String BUTTON_VALIDATE = "button.validate";

	/**
	 * Button caption key of submission submit button.
	 */
	static final String BUTTON_SUBMIT = "button.submit";

	/**
	 * Button caption key of deputy submission submit button.
	 */
	static final String BUTTON_SUBMIT_BY_DEPUTY = "button.submit.by.deputy";

	/**
	 * Button caption key of submission withdraw button.
	 */
	static final String BUTTON_WITHDRAW = "button.withdraw";

	/**
	 * Button caption key of deputy withdraw button.
	 */
	static final String BUTTON_WITHDRAW_BY_DEPUTY = "button.withdraw.by.deputy";

	/**
	 * Button caption key of acceptance receive button.
	 */
	static final String BUTTON_RECEIVE = "button.receive";

	/**
	 * Button caption key of acceptance approve button.
	 */
	static final String BUTTON_APPROVE = "button.approve";

	/**
	 * Button caption key of acceptance return button.
	 */
	static final String BUTTON_RETURN = "button.return";

	/**
	 * Button caption key of launch excel button.
	 */
	static final String BUTTON_LAUNCH_EXCEL = "button.launch.excel";

	/**
	 * Button caption key of refresh button.
	 */
	static final String BUTTON_REFRESH = "button.refresh";

	/**
	 * Button caption key of save button.
	 */
	static final String BUTTON_SAVE = "button.save";

	/**
	 * Button caption key of back-to-list button.
	 */
	static final String BUTTON_BACK_TO_LIST = "button.staus.list";

	/**
	 * Button caption key of view-reports button.
	 */
	static final String BUTTON_VIEW_REPORTS = "button.view.reports";

	/**
	 * Button caption key of preview button.
	 */
	static final String BUTTON_PREVIEW = "button.preview";

	/**
	 * Button caption key of print button.
	 */
	static final String BUTTON_PRINT = "button.print";

	/**
	 * Button caption key of export-to-excel button.
	 */
	static final String BUTTON_EXPORT_TO_EXCEL = "button.export.to.excel";

	/**
	 * Button caption key of reflect button.
	 */
	static final String BUTTON_REFLECT = "button.reflect";

	/**
	 * Button caption key of start button.
	 */
	static final String BUTTON_START = "button.start";

	/**
	 * Button caption key of stop button.
	 */
	static final String BUTTON_STOP = "button.stop";

	/**
	 * Button caption key of compare button.
	 */
	static final String BUTTON_COMPARE = "button.compare";

	// --- label keys ---
	/**
	 * Label caption key of Batch action.
	 */
	static final String FIELD_CAPTION_ACTION_TYPE = "field.caption.action.type";

	/**
	 * Label caption key of Select process.
	 */
	static final String FIELD_CAPTION_SELECT_PROCESS = "field.caption.select.process";

	/**
	 * Label caption key of Participant.
	 */
	static final String FIELD_CAPTION_PARTICIPANT = "field.caption.participant";

	/**
	 * Label caption key of Compiler.
	 */
	static final String FIELD_CAPTION_COMPILER = "field.caption.compiler";

	/**
	 * Label caption key of Package.
	 */
	static final String FIELD_CAPTION_PACKAGE = "field.caption.package";

	/**
	 * Label caption key of Submitter.
	 */
	static final String FIELD_CAPTION_SUBMITTER = "field.caption.submitter";

	/**
	 * Label caption key of Submitted date and time.
	 */
	static final String FIELD_CAPTION_SUBMITTED_ON = "field.caption.submitted.on";

	/**
	 * Label caption key of Submission, Reception and Approval histories.
	 */
	static final String FIELD_CAPTION_HISTORY_TABLE = "field.caption.history.table";

	/**
	 * Label caption key of comment.
	 */
	static final String FIELD_CAPTION_COMMENT = "field.caption.comment";

	/**
	 * Label caption key of the target process.
	 */
	static final String FIELD_CAPTION_PROCESS = "field.caption.process";

	/**
	 * Label caption key of the submitting source.
	 */
	static final String FIELD_CAPTION_SUBMITTER2 = "field.caption.submitter2";

	/**
	 * Label caption key of Ledger edition key.
	 */
	static final String FIELD_CAPTION_LEDGER_EDITION_KEY = "field.caption.ledger.edition.key";

	// other captions keys

	/**
	 * Caption key of Show all.
	 */
	static final String TITLE_SHOW_ALL = "title.show.all";

	/**
	 * Tooltip key of the currently selected application.
	 */
	static final String TOOLTIP_CURRENT_APP = "tooltip.current.app";
	static final String BUTTON_PRINT_ALL = "button.print.all";

	// === static methods ===
	/**
	 * Gets the caption table of the specified column.
	 * 
	 * @param column column index
	 * @return the caption table.
	 */
	protected static final Object[][] selectColumn(final int column) {
		// Builds a fresh two-column key/value table in the shape ListResourceBundle expects, with
		// one row per CAPTION_ROWS entry in the same order. Column 0 of each source row is the
		// key, so passing 0 would pair each key with itself; 1 selects English and 2 Japanese. A
		// column beyond the last cell throws ArrayIndexOutOfBoundsException, so every source row
		// must keep all three cells. Example: for the row {MENU_FILE, "&File", ...} and column 1,
		// the result row is {"menu.file", "&File"}.
		final Object[][] table = new Object[CAPTION_ROWS.length][2];
		// The result always has CAPTION_ROWS.length rows. An empty source would give an empty
		// table, and thus a bundle with no keys at all.
		for (int i = 0; i < CAPTION_ROWS.length; i++) {
			// Keys are the shared constants, so a lookup by Captions.MENU_FILE finds the same key
			// in the base, English and Japanese tables.
			table[i][0] = CAPTION_ROWS[i][0];
			// Values are referenced, not copied. The strings are immutable, so sharing them
			// between the per-locale tables needs no copy.
			table[i][1] = CAPTION_ROWS[i][column];
		}
		// ListResourceBundle throws NullPointerException for a null key or value when it first
		// loads the table. For a key repeated in CAPTION_ROWS, the later row wins. A new caption
		// therefore needs a distinct key constant and a row with all three cells filled.
		return table;
	}

	// final static fields ----------------------------------------
	/**
	 * A multi-column table of English/Japanese.
	 */
//@formatter:off
	private static final Object[][] CAPTION_ROWS = {
		{DIALOG_TITLE_CONTRIBUTOR				, "fusion_place Contributor"						, "fusion_place コントリビュータ"}								, // --- DialogTitleKeys --
		{DIALOG_TITLE_CONTRIBUTOR_SIMULATOR		, "fusion_place Contributor Simulator"				, "fusion_place コントリビュータシミュレータ"},
		{DIALOG_TITLE_COMMENT				, "Comment"											, "コメント"},
		{DIALOG_TITLE_SELECT_PROCESS		, "Select Process"									, "業務プロセス選択"},
		{MENU_FILE							, "&File"											, "ファイル(&F)"},									// --- MenuKeys --
		{MENU_SELECT_FORM					,"Select &Form"										, "フォーム選択(&F)"},
		{MENU_PREVIEW						,"Pre&view"											, "プレビュー(&V)"},
		{MENU_PRINT							,"&Print"											, "印刷(&P)"},
		{MENU_EXPORT_TO_EXCEL				,"&Export to Excel"									, "Excel出力(&E)"},
		{MENU_LOGON							, "&Login"											, "ログイン(&L)"},
		{MENU_EXIT							, "E&xit"											, "終了(&X)"},
		{MENU_EDIT							, "&Edit"											, "編集(&E)"},
		{MENU_NOTICE						, "&Notice"											, "お知らせ(&N)"},		
		{MENU_USER_SETTINGS					, "User &Settings"									, "ユーザ設定(&S)"},

		{PANEL_TITLE_SUBMISSION_STATUS		, "Submission Status List"							, "提出状況一覧"},	// --- WindowTitleKeys --
		{PANEL_TITLE_ACCEPTANCE_STATUS		, "Acceptance Status List"							, "受入状況一覧"},
		{PANEL_TITLE_BATCH_PROCESSING		, "Batch Processing"								, "一括処理"},
		{PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS , "Status Lists", "提出/受入状況"},
		{PANEL_TITLE_REPORTS				, "Reports"											, "照会/帳票"},
		{PANEL_TITLE_AGENT_CONFIG			, "Agent Configuration"								, "エージェント設定"},
		{PANEL_TITLE_AGENT_MESSAGE			, "Messages"		      						, "メッセージ"},
		{PANEL_TITLE_AGENT_MEASUREMENT		, "Measurement"									, "計測結果"},
		
		{TABLE_HEADER_PROCESS				, "Process"									, "業務プロセス"},		// --- TableHeaderKeys --
		{TABLE_HEADER_FISCAL_YEAR			, "Fiscal Year"										, "会計年度"},
		{TABLE_HEADER_PERIOD				, "Period"											, "期間"},
		{TABLE_HEADER_SUBMITTER_PARTICIPANT	, "Submitter Participant"							, "提出元業務責任単位"},
		{TABLE_HEADER_APPROVER_PARTICIPANT	, "Approver Participant"							, "承認担当業務責任単位"},
		{TABLE_HEADER_PACKAGE_TYPE			, "Submission Package Type"							, "提出パッケージ種類"},
		{TABLE_HEADER_PACKAGE_STATUS		, "Status"											, "提出状況"},
		{TABLE_HEADER_INCHARGE				, "In-Charge"									, "責任者"},
		{TABLE_HEADER_SUBMITTER				, "Submitter"									, "提出者"},
		{TABLE_HEADER_SUBMITTED_AT			, "Submitted at"									, "提出日時"},
		{TABLE_HEADER_WHEREABOUTS			, "Whereabouts"										, "現在の所在"},
		{TABLE_HEADER_WHEREABOUTS_STATUS	, "Status there"									, "所在部署での状況"},
		{TABLE_HEADER_SELECTED				, "Selected"										, "選択"},
		{TABLE_HEADER_SUBMISSIONS			, "Submissions"										, "表示対象パッケージ"},
		{TABLE_HEADER_SHEETS				, "Sheets"										, "シート"},
		{TABLE_HEADER_SUBMISSION_STATUS		, "Status"											, "状況"},
		{TABLE_HEADER_ACTOR_PARTICIPANT		, "Participant"									, "業務責任単位"},
		{TABLE_HEADER_PERSON_IN_CHARGE		, "In Charge"									, "担当者"},		
		{TABLE_HEADER_SUBMISSION_ACTION		, "Action"											, "アクション"},
		{TABLE_HEADER_DATE_TIME				, "Date/Time"										, "日時"},
		{TABLE_HEADER_STATUS_FOR_THIS_PARTICIPANT, "Status here"								, "当部署での状況"},
		{TABLE_HEADER_PROCESS_STATUS		, "Status"											, "状況"},
		
		{TABLE_HEADER_ANNOUNCEMENT_DATE,  "Announcement Date" 								, "日付" },
		{TABLE_HEADER_TITLE,  "Title" 					   									, "概要" },
		{TABLE_HEADER_CONTENT,  "Content" 					   								, "内容" },
		{TABLE_HEADER_SENDER,  "Sender" 					   									, "送信者" },
		
		{BUTTON_REFRESH_LISTS				, "&Refresh lists"									, "最新の一覧を取得(&R)"},				// --- ButtonCaptionKeys --
		{BUTTON_VIEW_CONTENTS				, "&Contents"										, "内容参照(&C)"},
		{BUTTON_SELECT_ALL					, "Select &all"										, "全件を選択(&A)"},
		{BUTTON_UNSELECT_ALL				, "&Unselect all"									, "全件を選択解除(&U)"},
		{BUTTON_EXECUTE_BATCH				, "&Execute batch"									, "一括処理を実行(&E)"},
		{BUTTON_VALIDATE					, "&Validate"										, "チェック(&V)"},
		{BUTTON_SUBMIT						, "&Submit"										, "提出(&S)"},
		{BUTTON_SUBMIT_BY_DEPUTY			, "&Submit by deputy"								, "代理提出(&S)"},
		{BUTTON_WITHDRAW					, "&Withdraw"										, "取下(&W)"},
		{BUTTON_WITHDRAW_BY_DEPUTY			, "&Withdraw by deputy"								, "代理取下(&W)"},
		{BUTTON_RECEIVE					, "&Receive"										, "受付(&R)"},
		{BUTTON_APPROVE						, "&Approve"										, "承認(&A)"},
		{BUTTON_RETURN						, "Retur&n"										, "返却(&N)"},
		{BUTTON_LAUNCH_EXCEL				, "Launch E&xcel"									, "Excel起動(&X)"},
		{BUTTON_REFRESH						, "Re&fresh"										, "再取得(&F)"},
		{BUTTON_SAVE						, "&Save"											, "保存(&S)"},
		{BUTTON_BACK_TO_LIST				, "&Back to list"									, "一覧に戻る(&B)"},
		{BUTTON_VIEW_REPORTS				, "&View reports"									, "レポート参照(&V)"},
		{BUTTON_PREVIEW						, "Pr&eview"										, "プレビュー(&E)"},
		{BUTTON_PRINT						, "&Print"										, "印刷(&P)"},
		{BUTTON_EXPORT_TO_EXCEL				, "Export to E&xcel"								, "Excel出力(&X)"},
		{BUTTON_REFLECT						,"Ref&lect"    									, "再取込(&L)"},
		{BUTTON_START                         ,"&Start" , "処理開始(&S)"},
		{BUTTON_STOP                          ,"S&top" , "中止(&T)"},
		{BUTTON_COMPARE                          ,"&Compare" , "比較(&C)"},
		
		{FIELD_CAPTION_ACTION_TYPE			, "Batch Action : "									, "一括処理区分:"},	// --- LabelCaptionKeys --
		{FIELD_CAPTION_SELECT_PROCESS		, "Process : "										, "業務プロセス:"},
		{FIELD_CAPTION_PARTICIPANT			, "Participant : "									, "業務責任単位:"},
		{FIELD_CAPTION_COMPILER				, " Compiler : "									, " 業務責任単位:"},
		{FIELD_CAPTION_PACKAGE					, " Package : "								, " 提出パッケージ:"},
		{FIELD_CAPTION_LEDGER_EDITION_KEY			, "Ledger edition key"							, "元帳版キー"},
		{FIELD_CAPTION_SUBMITTER			, "Submitter user"										, "提出者"},
		{FIELD_CAPTION_SUBMITTED_ON			, "Submitted on"									, "提出日時"},
		{FIELD_CAPTION_HISTORY_TABLE		, "Submission/Reception/Approval Histories"			, "提出/受付/承認 履歴"},
		{FIELD_CAPTION_COMMENT				, "Comment"											, "コメント"},
		{FIELD_CAPTION_PROCESS				, "Process"									, "対象業務プロセス"},
		{FIELD_CAPTION_SUBMITTER2			, "Submitter"										, "提出元"},
				
		{TITLE_SHOW_ALL						, " Show all"										, " 全て表示する"},  // ---- TITLE ---
		
		{TOOLTIP_CURRENT_APP 				,"Currently selected application"  ,"現在選択されているアプリケーション"}, // -- Tool Tip --
		{BUTTON_PRINT_ALL, "Print", "印刷"}

	};
//@formatter:on

	// private final static fields --------------------------------------
	/**
	 * The default caption table (English).
	 */
	private static final Object[][] CAPTION_TABLE;

	// === static initializer ===
	static {
		// This block must stay textually after CAPTION_ROWS. Static initializers run in source
		// order, and placed above it, selectColumn would read a null CAPTION_ROWS and throw
		// NullPointerException, failing class initialization. The base bundle holds the English
		// column, the same data as Captions_en.
		CAPTION_TABLE = selectColumn(ENGLISH_COLUMN);
	}

	// === overridden methods ===

	/**
	 * Returns the caption table
	 */
	@Override
	public Object[][] getContents() {
		// Returns the single table built when the class initialized; every call hands out the same
		// array.
		return CAPTION_TABLE;
	}

}
