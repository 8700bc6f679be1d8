/*
 * Supplies the contributor screens' captions as a resource bundle. Each key constant names a
 * bundle key, and contentRows pairs every key with an English text in column 1 and a Japanese text
 * in column 2. When the class is initialized, buildContents copies the key column and the column
 * given by kindPrimary into a two-column table. getContents hands that table to ListResourceBundle
 * for lookup.
 */
package com.misalia.app.swing.contributor;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
	/**
	 * Column index into each contentRows row; 1 picks the English texts, and it is the index
	 * localizedContents is built from.
	 */
	protected static final int kindPrimary = 1;
	/**
	 * Column index 2 picks the Japanese texts; buildContents(kindSecondary) would yield the same
	 * keys paired with those values.
	 */
	protected static final int kindSecondary = 2;

	/**
	 * Each constant is the exact key string stored in contentRows and looked up in the bundle.
	 * Code may also pass the literal directly, as SpecifyCriteriaDialog does with its title key,
	 * so changing a key's text means changing it at every use, spelling included.
	 */
	static final String dialogTitleContributor = "dialog.title.contributor";
	static final String dialogTitleContributorSimulator = "dialog.title.contributor.simulator";
	static final String dialogTitleComment = "dialog.title.comment";
	static final String dialogTitleSelectProcess = "dialog.title.select.process";

	/**
	 * Menu texts put an ampersand before one letter, and the Japanese text repeats that letter in
	 * parentheses after the label, as in "&File" and "ファイル(&F)", so both languages mark the same
	 * letter.
	 */
	static final String menuFile = "menu.file";
	static final String menuSelectForm = "menu.select.form";
	static final String menuPreview = "menu.preview";
	static final String menuPrint = "menu.print";
	static final String menuExportToExcel = "menu.export.to.excel";
	static final String menuLogon = "menu.logon";
	static final String menuExit = "menu.exit";
	static final String menuEdit = "menu.edit";
	static final String menuNotice = "menu.notice";

	static final String panelTitleSubmissionStatus = "panel.title.submission.status";
	static final String panelTitleAcceptanceStatus = "panel.title.acceptance.status";
	static final String panelTitleSubmissionAcceptanceStatus = "panel.title.submission.acceptance.status";
	static final String panelTitleReports = "panel.title.reports";
	static final String panelTitleBatchProcessing = "panel.title.batch.processing";
	static final String panelTitleAgentConfig = "panel.title.agent.config";
	static final String panelTitleAgentMessage = "panel.title.agent.message";
	static final String panelTitleAgentMeasurement = "panel.title.agent.measurement";

	/**
	 * Several headers share an English text but not a Japanese one. The package.status,
	 * submission.status and process.status keys all read "Status", but the first reads "提出状況" and
	 * the other two read "状況", so merging these keys would change the Japanese screens.
	 */
	static final String tableHeaderProcess = "table.header.process";
	static final String tableHeaderFiscalYear = "table.header.fiscal.year";
	static final String tableHeaderPeriod = "table.header.period";
	static final String tableHeaderSubmitterParticipant = "table.header.submitter.participant";
	static final String tableHeaderApproverParticipant = "table.header.approver.participant";
	static final String tableHeaderPackageType = "table.header.package.type";
	static final String tableHeaderPackageStatus = "table.header.package.status";
	static final String tableHeaderIncharge = "table.header.incharge";
	static final String tableHeaderSubmitter = "table.header.submitter";
	static final String tableHeaderSubmittedAt = "table.header.submitted.at";
	static final String tableHeaderWhereabouts = "table.header.whereabouts";
	static final String tableHeaderWhereaboutsStatus = "table.header.whereabouts.status";
	static final String tableHeaderSelected = "table.header.selected";
	static final String tableHeaderSubmissions = "table.header.submissions";
	static final String tableHeaderSheets = "table.header.sheets";
	static final String tableHeaderSubmissionStatus = "table.header.submission.status";
	static final String tableHeaderActorParticipant = "table.header.actor.participant";
	static final String tableHeaderPersonInCharge = "table.header.person.in.charge";
	static final String tableHeaderSubmissionAction = "table.header.submission.action";
	static final String tableHeaderDateTime = "table.header.date.time";
	static final String tableHeaderStatusForThisParticipant = "table.header.status.for.this.participant";
	static final String tableHeaderProcessStatus = "table.header.process.status";
	static final String tableHeaderAnnouncementDate = "table.header.announcement_date";
	static final String tableHeaderTitle = "table.header.title";
	static final String tableHeaderContent = "table.header.content";	
	static final String tableHeaderSender = "table.header.sender";	

	/**
	 * Button keys follow the same ampersand rule as the menus. The menu and button captions for
	 * preview and export are separate keys that mark different letters, for example "Pre&view"
	 * against "Pr&eview".
	 */
	static final String buttonRefreshLists = "button.refresh.lists";
	static final String buttonViewContents = "button.view.contents";
	static final String buttonSelectAll = "button.select.all";
	static final String buttonUnselectAll = "button.unselect.all";
	static final String buttonExecuteBatch = "button.execute.batch";
	static final String buttonValidate = "button.validate";
	static final String buttonSubmit = "button.submit";
	static final String buttonSubmitByDeputy = "button.submit.by.deputy";
	static final String buttonWithdraw = "button.withdraw";
	static final String buttonWithdrawByDeputy = "button.withdraw.by.deputy";
	static final String buttonReceive = "button.receive";
	static final String buttonApprove = "button.approve";
	static final String buttonReturn = "button.return";
	static final String buttonLaunchExcel = "button.launch.excel";
	static final String buttonRefresh = "button.refresh";
	static final String buttonSave = "button.save";
	static final String buttonStausList = "button.staus.list";
	static final String buttonViewReports = "button.view.reports";
	static final String buttonPreview = "button.preview";
	static final String buttonPrint = "button.print";
	static final String buttonExportToExcel = "button.export.to.excel";
	static final String buttonReflect = "button.reflect";
	static final String buttonStart = "button.start";
	static final String buttonStop = "button.stop";
	static final String buttonCompare = "button.compare";

	/**
	 * These texts keep their colon and spacing as part of the caption, including the leading space
	 * of " Compiler : " and " Package : ". The Japanese side uses a full-width colon.
	 */
	static final String fieldCaptionActionType = "field.caption.action.type";
	static final String fieldCaptionSelectProcess = "field.caption.select.process";
	static final String fieldCaptionParticipant = "field.caption.participant";
	static final String fieldCaptionCompiler = "field.caption.compiler";
	static final String fieldCaptionPackage = "field.caption.package";
	static final String fieldCaptionSubmitter = "field.caption.submitter";
	static final String fieldCaptionSubmittedOn = "field.caption.submitted.on";
	static final String fieldCaptionHistoryTable = "field.caption.history.table";
	static final String fieldCaptionComment = "field.caption.comment";
	static final String fieldCaptionProcess = "field.caption.process";	
	static final String fieldCaptionSubmitter2 = "field.caption.submitter2";		
	static final String fieldCaptionLedgerEditionKey = "field.caption.ledger.edition.key";

	static final String titleShowAll = "title.show.all";

	static final String tooltipCurrentApp = "tooltip.current.app";

	@Override
	public Object[][] getContents() {
		return localizedContents;
	}

	// Builds key/value pairs from the key column and the given language column
	protected static final Object[][] buildContents(int languageIndex) {
		// One output row per contentRows row, each holding the key and then the text, which is the
		// shape getContents must return.
		Object[][] contents = new Object[contentRows.length][2];
		for (int i = 0; i < contentRows.length; ++i) {
			contents[i][0] = contentRows[i][0];
			// languageIndex must be 1 or 2, since every row has three entries: 0 would map each
			// key to itself, and 3 throws ArrayIndexOutOfBoundsException. For the first row and
			// index 1, the result is the dialog.title.contributor key paired with its English
			// title.
			contents[i][1] = contentRows[i][languageIndex];
		}
		return contents;
	}

	/**
	 * Rows hold key, English text, Japanese text. Their order affects only the built table, not
	 * lookup, so rows need not follow the order of the constants above, as the batch-processing
	 * title shows. Leading spaces in texts such as " Show all" are part of the caption.
	 */
	private static final Object[][] contentRows = {
			{ dialogTitleContributor, "fusion_place Contributor", "fusion_place コントリビュータ" },
			{ dialogTitleContributorSimulator, "fusion_place Contributor Simulator", "fusion_place コントリビュータシミュレータ" },
			{ dialogTitleComment, "Comment", "コメント" },
			{ dialogTitleSelectProcess, "Select Process", "業務プロセス選択" },
			{ menuFile, "&File", "ファイル(&F)" },
			{ menuSelectForm, "Select &Form", "フォーム選択(&F)" },
			{ menuPreview, "Pre&view", "プレビュー(&V)" },
			{ menuPrint, "&Print", "印刷(&P)" },
			{ menuExportToExcel, "&Export to Excel", "Excel出力(&E)" },
			{ menuLogon, "&Login", "ログイン(&L)" },
			{ menuExit, "E&xit", "終了(&X)" },
			{ menuEdit, "&Edit", "編集(&E)" },
			{ menuNotice, "&Notice", "お知らせ(&N)" },
			{ panelTitleSubmissionStatus, "Submission Status List", "提出状況一覧" },
			{ panelTitleAcceptanceStatus, "Acceptance Status List", "受入状況一覧" },
			{ panelTitleBatchProcessing, "Batch Processing", "一括処理" },
			{ panelTitleSubmissionAcceptanceStatus, "Status Lists", "提出/受入状況" },
			{ panelTitleReports, "Reports", "照会/帳票" },
			{ panelTitleAgentConfig, "Agent Configuration", "エージェント設定" },
			{ panelTitleAgentMessage, "Messages", "メッセージ" },		
			{ panelTitleAgentMeasurement, "Measurement", "計測結果" },
			{ tableHeaderProcess, "Process", "業務プロセス" },
			{ tableHeaderFiscalYear, "Fiscal Year", "会計年度" },
			{ tableHeaderPeriod, "Period", "期間" },
			{ tableHeaderSubmitterParticipant, "Submitter Participant", "提出元業務責任単位" },
			{ tableHeaderApproverParticipant, "Approver Participant", "承認担当業務責任単位" },
			{ tableHeaderPackageType, "Submission Package Type", "提出パッケージ種類" },
			{ tableHeaderPackageStatus, "Status", "提出状況" },
			{ tableHeaderIncharge, "In-Charge", "責任者" },
			{ tableHeaderSubmitter, "Submitter", "提出者" },
			{ tableHeaderSubmittedAt, "Submitted at", "提出日時" },
			{ tableHeaderWhereabouts, "Whereabouts", "現在の所在" },
			{ tableHeaderWhereaboutsStatus, "Status there", "所在部署での状況" },
			{ tableHeaderSelected, "Selected", "選択" },
			{ tableHeaderSubmissions, "Submissions", "表示対象パッケージ" },
			{ tableHeaderSheets, "Sheets", "シート" },
			{ tableHeaderSubmissionStatus, "Status", "状況" },
			{ tableHeaderActorParticipant, "Participant", "業務責任単位" },
			{ tableHeaderPersonInCharge, "In Charge", "担当者" },
			{ tableHeaderSubmissionAction, "Action", "アクション" },
			{ tableHeaderDateTime, "Date/Time", "日時" },
			{ tableHeaderStatusForThisParticipant, "Status here", "当部署での状況" },
			{ tableHeaderProcessStatus, "Status", "状況" },
			{ tableHeaderAnnouncementDate, "Announcement Date", "日付" },
			{ tableHeaderTitle, "Title", "概要" },
			{ tableHeaderContent, "Content", "内容" },  
			{ tableHeaderSender, "Sender", "送信者" },  
			{ buttonRefreshLists, "&Refresh lists", "最新の一覧を取得(&R)" },
			{ buttonViewContents, "&Contents", "内容参照(&C)" },
			{ buttonSelectAll, "Select &all", "全件を選択(&A)" },
			{ buttonUnselectAll, "&Unselect all", "全件を選択解除(&U)" },
			{ buttonExecuteBatch, "&Execute batch", "一括処理を実行(&E)" },
			{ buttonValidate, "&Validate", "チェック(&V)" },
			{ buttonSubmit, "&Submit", "提出(&S)" },
			{ buttonSubmitByDeputy, "&Submit by deputy", "代理提出(&S)" },
			{ buttonWithdraw, "&Withdraw", "取下(&W)" },
			{ buttonWithdrawByDeputy, "&Withdraw by deputy", "代理取下(&W)" },
			{ buttonReceive, "&Receive", "受付(&R)" },
			{ buttonApprove, "&Approve", "承認(&A)" },
			{ buttonReturn, "Retur&n", "返却(&N)" },
			{ buttonLaunchExcel, "Launch E&xcel", "Excel起動(&X)" },
			{ buttonRefresh, "Re&fresh", "再取得(&F)" },
			{ buttonSave, "&Save", "保存(&S)" },
			{ buttonStausList, "&Back to list", "一覧に戻る(&B)" },
			{ buttonViewReports, "&View reports", "レポート参照(&V)" },
			{ buttonPreview, "Pr&eview", "プレビュー(&E)" },
			{ buttonPrint, "&Print", "印刷(&P)" },
			{ buttonExportToExcel, "Export to E&xcel", "Excel出力(&X)" },
			{ buttonReflect, "Ref&lect", "再取込(&L)" },
			{ buttonStart, "&Start", "処理開始(&S)" },
			{ buttonStop, "S&top", "中止(&T)" },
			{ buttonCompare, "&Compare", "比較(&C)" },
			{ fieldCaptionActionType, "Batch Action : ", "一括処理区分：" },
			{ fieldCaptionSelectProcess, "Process : ", "業務プロセス：" },
			{ fieldCaptionParticipant, "Participant : ", "業務責任単位：" },
			{ fieldCaptionCompiler, " Compiler : ", " 業務責任単位：" },
			{ fieldCaptionPackage, " Package : ", " 提出パッケージ：" },
			{ fieldCaptionLedgerEditionKey, "Ledger edition key", "元帳版キー" },
			{ fieldCaptionSubmitter, "Submitter user", "提出者" },
			{ fieldCaptionSubmittedOn, "Submitted on", "提出日時" },
			{ fieldCaptionHistoryTable, "Submission/Reception/Approval Histories", "提出/受付/承認 履歴" },
			{ fieldCaptionComment, "Comment", "コメント" },
			{ fieldCaptionProcess, "Process", "対象業務プロセス" },
			{ fieldCaptionSubmitter2, "Submitter", "提出元" },			
			{ titleShowAll, " Show all", " 全て表示する" },
			{ tooltipCurrentApp, "Currently selected application", "現在選択されているアプリケーション" }		};

	/**
	 * Must stay declared after contentRows, because static initializers run in textual order.
	 * Moved above it, buildContents would read a null contentRows and class initialization would
	 * fail.
	 */
	private static final Object[][] localizedContents = buildContents(kindPrimary);
}
