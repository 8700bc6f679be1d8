/*
 * Supplies the English caption table for the common Swing screens as a ListResourceBundle. Each
 * row of the source table pairs a lookup key with an English text in column 1 and a Japanese text
 * in column 2. The keys are package-visible constants, so other classes such as the message dialog
 * can name them. When the class loads, buildRows projects the table onto the key column and one
 * language column, and getContents hands back the English projection, so lookups through this
 * bundle return English text. The encoding and look-and-feel rows are not literals: they are
 * filled in from those types' own localized display names at class load.
 */
package com.misalia.app.swing.common;

import com.misalia.app.swing.laf.LookAndFeelType;
import com.misalia.core.util.io.charset.ShiftJisEncoding;
import com.misalia.core.util.io.charset.Utf8Encoding;

import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * 共通画面のキャプション定義を提供します。<br />
 *
 */
public final class Captions extends ListResourceBundle {
	
	// --- 共通定数 ---
	
	protected static final int englishColumn = 1;
	
	/**
	 * Index of the Japanese text in each source row; buildRows accepts it to produce a
	 * key-to-Japanese table, whereas getContents here uses only the English column.
	 */
	protected static final int japaneseColumn = 2;
	
	
	// --- その他 ---
	
	static final String dialogSelectReportParamsTitle = "dialog.title.select.report.paramaters";
	
	/**
	 * Key for the parameter-selection dialog title when a participant must also be chosen; the
	 * plain variant above has the same wording without the participant.
	 */
	static final String dialogSelectReportParamsParticipantTitle = "dialog.title.select.report.paramaters.and.participant";
	
	static final String dialogSelectMemberTitle = "dialog.title.select.member";
	
	static final String dialogSpecifyCriteriaTitle = "dialog.title.specify.criteria";
	
	static final String dialogProcessingStatusTitle = "dialog.title.processing.status";
	
	static final String tableHeaderParameter = "table.header.parameter";
	
	static final String tableHeaderParamValue = "table.header.param.value";
	
	static final String tableHeaderDimension = "table.header.dimension";
	
	static final String tableHeaderMember = "table.header.member";
	
	/**
	 * Button texts keep the ampersand marker, or the trailing (&X) form, exactly as written; the
	 * cut, copy, paste and clear buttons carry none, unlike their menu counterparts.
	 */
	static final String buttonSave = "button.save";
	
	static final String buttonDelete = "button.delete";
	
	static final String buttonReacquire = "button.reacquire";
	
	static final String buttonCut = "button.cut";
	
	static final String buttonCopy = "button.copy";
	
	static final String buttonPaste = "button.paste";
	
	static final String buttonClear = "button.clear";
	
	static final String buttonRefresh = "button.refresh";
	
	static final String buttonCollectGarbage = "button.collect.garbage";
	
	static final String buttonShowAll = "button.show.all";
	
	/**
	 * Label and name captions are padded with spaces and end in a colon, and the Japanese forms
	 * put spaces between the characters, so the caption text itself supplies the spacing around
	 * the field.
	 */
	static final String titleLabel = "title.label";
	
	static final String titleName = "title.name";
	
	static final String titleStayWhenFinished = "title.stay.when.finished";
	
	static final String titleNoNotify = "title.no.notify";
	
	/**
	 * Bracketed heading over the product name and build number rows; those rows start with two
	 * spaces, and the build-number row reads the same in both languages.
	 */
	static final String titleProductVersion = "title.product.version";
	
	static final String titleProductName = "title.product.name";
	
	static final String titleBuildNo = "title.build.no";
	
	/**
	 * Heading for three numbered memory rows whose English texts state that allocated memory lies
	 * within the maximum and free memory within the allocated amount.
	 */
	static final String titleMemoryUsages = "title.memory.usages";
	
	static final String titleMaxMemory = "title.max.memory";
	
	static final String titleTotalMemory = "title.total.memory";
	
	static final String titleFreeMemory = "title.free.memory";
	
	/**
	 * Heading for seven numbered rows covering Java runtime, VM and OS details; the English texts
	 * number them 1. to 7., the Japanese (1) to (7).
	 */
	static final String titleSystemEnv = "title.system.env";
	
	static final String titleJavaRuntimeName = "title.java.runtime.name";
	
	static final String titleJavaRuntimeVersion = "title.java.runtime.version";
	
	static final String titleJavaVmName = "title.java.vm.name";
	
	static final String titleJavaVmVersion = "title.java.vm.version";
	
	static final String titleJavaVmVendor = "title.java.vm.vendor";
	
	static final String titleOsName = "title.os.name";
	
	static final String titleOsVersion = "title.os.version";
	
	/**
	 * Caption shown in front of the participant whose authority is applied.
	 */
	static final String titleParticipant = "title.participant";
	
	static final String titlePreview = "title.preview";
	
	static final String titleLedger = "title.ledger";
	
	static final String titleMemberTuple = "title.member.tuple";
	
	
	// --- メニュー関連 ---
	
	static final String menuFile = "menu.file";
	
	static final String menuNewApp = "menu.new.app";
	
	static final String menuSelectApp = "menu.select.app";
	
	static final String menuLogon = "menu.logon";
	
	static final String menuNotice = "menu.notice";
	
	static final String menuExit = "menu.exit";
	
	static final String menuEdit = "menu.edit";
	
	static final String menuCut = "menu.cut";
	
	static final String menuCopy = "menu.copy";
	
	static final String menuPaste = "menu.paste";
	
	static final String menuClear = "menu.clear";
	
	static final String menuAction = "menu.action";
	
	static final String menuOption = "menu.option";
	
	/**
	 * Caption for choosing how objects are displayed; the four keys after it offer labels, names,
	 * or both in either order.
	 */
	static final String menuDisplayObjectsIn = "menu.display.objects.in";
	
	static final String menuDisplayLabels = "menu.display.labels";
	
	static final String menuDisplayNames = "menu.display.names";
	
	static final String menuDisplayLabelsAndNames = "menu.display.labels.and.names";
	
	static final String menuDisplayNamesAndLabels = "menu.display.names.and.labels";
	
	static final String menuEncoding = "menu.encoding";
	
	/**
	 * Unlike most rows, both encoding texts are computed when this class loads, from each encoding
	 * singleton's display name for the English and Japanese locales.
	 */
	static final String menuEncodingSjis = "menu.encoding.sjis";
	
	static final String menuEncodingUtf8 = "menu.encoding.utf8";
	
	static final String menuLookAndFeel = "menu.look.and.feel";
	
	/**
	 * Look-and-feel texts likewise come from each LookAndFeelType's caption at class load, so the
	 * menu wording follows that enum's own captions.
	 */
	static final String menuLookAndFeelMetal = "menu.look.and.feel.metal";
	
	static final String menuLookAndFeelNimbus = "menu.look.and.feel.nimbus";
	
	static final String menuLookAndFeelMotif = "menu.look.and.feel.motif";
	
	static final String menuLookAndFeelWindows = "menu.look.and.feel.windows";
	
	static final String menuLookAndFeelWindowsClassic = "menu.look.and.feel.windows.classic";
	
	static final String menuLookAndFeelPlastic = "menu.look.and.feel.plastic";
	
	static final String menuLookAndFeelPlastic3d = "menu.look.and.feel.plastic3d";
	
	static final String menuChangeLocales = "menu.change.locales";
	
	static final String menuChangePassword = "menu.change.password";
	
	static final String menuChooseServerUrl = "menu.choose.server.url";
	
	static final String menuInstallExcelLink = "menu.install.excel.link";
	
	/**
	 * Menu counterpart of the no-notify check box; both concern hiding the license notice.
	 */
	static final String menuLicenseReminderDisabled = "menu.license.reminder.disabled";
	
	static final String menuHelp = "menu.help";
	
	static final String menuViewTopics = "menu.view.topics";
	
	/**
	 * This text and the browser variant's differ only in the trailing ellipsis; the server-side
	 * and client-side keys carry their own entries.
	 */
	static final String menuSystemEnv = "menu.system.env";
	
	static final String menuServerSystemEnv = "menu.server.system.env";
	
	static final String menuClientSystemEnv = "menu.client.system.env";
	
	static final String menuSystemEnvForBrowser = "menu.system.env.for.browser";
	
	static final String menuImport = "menu.import";
	
	static final String menuExport = "menu.export";
	
	static final String menuManageTranslationTables = "menu.manage.translation.tables";
	
	
	// --- ステータス関連 ---
	
	static final String tooltipCurrentApp = "tooltip.current.app";
	
	static final String msgCopyright = "msg.copyright";
	
	
	// --- キャプション定義 ---
	
	/**
	 * 元資料
	 */
	private static final Object[][] rawRows = new Object[][] {
		{dialogSelectReportParamsTitle,
			"Select Parameters (Reporting Point of View Members)",
			"パラメータ（レポートの視点メンバ）を選択"},
		{dialogSelectReportParamsParticipantTitle,
			"Select Parameters (Reporting Point of View Members) and Participant",
			"パラメータ（レポートの視点メンバ）と業務責任単位を選択"},
		{dialogSelectMemberTitle, "Select Member", "メンバを選択して下さい"},
		{dialogSpecifyCriteriaTitle, "Specify Criteria", "絞り込み基準指定"},
		{dialogProcessingStatusTitle, "Processing Status", "処理状況"},
		{tableHeaderParameter, "Parameters", "パラメータ"},
		{tableHeaderParamValue, "Values", "設定値"},
		{tableHeaderDimension, "Dimension", "ディメンション"},
		{tableHeaderMember, "Member", "メンバ"},
		{buttonSave, "&Save", "保存(&S)"},
		{buttonDelete, "D&elete", "削除(&E)"},
		{buttonReacquire, "&Reacquire", "再取得(&R)"},
		{buttonCut, "Cut", "切り取り"},
		{buttonCopy, "Copy", "コピー"},
		{buttonPaste, "Paste", "貼り付け"},
		{buttonClear, "Clear", "クリア"},
		{buttonRefresh, "&Refresh", "リフレッシュ(&R)"},
		{buttonCollectGarbage, "&Free unused memory", "不要メモリ解放(&F)"},
		{buttonShowAll, "&Show All", "全て表示(&S)"},
		{titleLabel, " Label : ", " ラ ベ ル ： "},
		{titleName, " Name : ", " 名 称 ： "},
		{titleStayWhenFinished, "Don't hide when finished.",
			"処理が終わっても表示し続ける"},
		{titleNoNotify, "Don't notify about license again.",
			"ライセンスのお知らせを今後は表示しない"},
		{titleProductVersion, "[Product Version]", "[製品バージョン]"},
		{titleProductName, "  Product Name", "  製品名"},
		{titleBuildNo, "  Build No.", "  Build No."},
		{titleMemoryUsages, "[Memory Usages]", "[メモリ消費量]"},
		{titleMaxMemory, " 1. Maximum memory : ", "  (1) 最大メモリ量： "},
		{titleTotalMemory, " 2. Total memory allocated ( ⊆ 1 ) : ",
			"  (2) 1の内、割り当て済みメモリ量： "},
		{titleFreeMemory, " 3. Free memory allocated ( ⊆ 2 ): ",
			"  (3) 2の内、空きメモリ量： "},
		{titleSystemEnv, "[System Environment]", "[システム環境]"},
		{titleJavaRuntimeName, " 1. Java Runtime Name : ",
			"  (1) Javaランタイム名： "},
		{titleJavaRuntimeVersion, " 2. Java Runtime Version : ",
			"  (2) Javaランタイムバージョン： "},
		{titleJavaVmName, " 3. Java VM Name : ", "  (3) Java VM 名： "},
		{titleJavaVmVersion, " 4. Java VM Version : ",
			"  (4) Java VM バージョン： "},
		{titleJavaVmVendor, " 5. Java VM Vendor : ", "  (5) Java VM ベンダ： "},
		{titleOsName, " 6. OS Name : ", "  (6) OS 名： "},
		{titleOsVersion, " 7. OS Version : ", "  (7) OS バージョン： "},
		{titleParticipant, "Use authority of following participant : ",
			"次の業務責任単位の権限を適用："},
		{titlePreview, "Print Preview", "印刷プレビュー"},
		{titleLedger, " Ledger : ", " 元帳 : "},
		{titleMemberTuple, " Dimension Members : ", " ディメンションメンバ : "},
		{menuFile, "&File", "ファイル(&F)"},
		{menuNewApp, "&New Application...", "アプリケーション新規作成(&N)..."},
		{menuSelectApp, "Select &Application...", "アプリケーション選択(&A)..."},
		{menuLogon, "&Login...", "ログイン(&L)..."},
		{menuNotice, "&Notice", "お知らせ(&N)"},
		{menuExit, "E&xit", "終了(&X)"},
		{menuEdit, "&Edit", "編集(&E)"},
		{menuCut, "Cu&t", "切り取り(&T)"},
		{menuCopy, "&Copy", "コピー(&C)"},
		{menuPaste, "&Paste", "貼り付け(&P)"},
		{menuClear, "Cle&ar", "クリア(&A)"},
		{menuAction, "&Action", "アクション(&A)"},
		{menuOption, "&Option", "オプション(&O)"},
		{menuDisplayObjectsIn, "&Display Objects in", "オブジェクト表示(&D)"},
		{menuDisplayLabels, "&Labels", "ラベル(&L)"},
		{menuDisplayNames, "&Names", "名称(&N)"},
		{menuDisplayLabelsAndNames, "Labels &And Names", "ラベルと名称(&A)"},
		{menuDisplayNamesAndLabels, "Names And La&bels", "名称とラベル(&B)"},
		{menuEncoding, "&Encodings", "エンコーディング(&E)"},
		{menuEncodingSjis,
			ShiftJisEncoding.getInstance().getDisplayName(Locale.ENGLISH),
			ShiftJisEncoding.getInstance().getDisplayName(Locale.JAPANESE)},
		{menuEncodingUtf8,
			Utf8Encoding.getInstance().getDisplayName(Locale.ENGLISH),
			Utf8Encoding.getInstance().getDisplayName(Locale.JAPANESE)},
		{menuLookAndFeel, "Look And &Feel", "ルック＆フィール(&F)"},
		{menuLookAndFeelMetal,
			LookAndFeelType.METAL.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.METAL.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelNimbus,
			LookAndFeelType.NIMBUS.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.NIMBUS.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelMotif,
			LookAndFeelType.MOTIF.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.MOTIF.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelWindows,
			LookAndFeelType.WIN.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.WIN.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelWindowsClassic,
			LookAndFeelType.WIN_CLASSIC.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.WIN_CLASSIC.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelPlastic,
			LookAndFeelType.PLASTIC.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.PLASTIC.getCaption().getText(Locale.JAPANESE)},
		{menuLookAndFeelPlastic3d,
			LookAndFeelType.PLASTIC3D.getCaption().getText(Locale.ENGLISH),
			LookAndFeelType.PLASTIC3D.getCaption().getText(Locale.JAPANESE)},
		{menuChangeLocales, "&Languages...", "表示言語(&L)..."},
		{menuChangePassword, "Change &Password...", "パスワード変更(&P)..."},
		{menuChooseServerUrl, "&Server URL...", "サーバURL(&S)..."},
		{menuInstallExcelLink, "Install E&xcel-Link", "Excel-Link 組み込み(&X)"},
		{menuLicenseReminderDisabled, "License &Reminder Disabled",
			"ライセンスのお知らせを表示しない(&R)"},
		{menuHelp, "&Help", "ヘルプ(&H)"},
		{menuViewTopics, "&Manual", "マニュアル(&M)"},
		{menuSystemEnv, "View &System Environment", "システム環境(&S)"},
		{menuServerSystemEnv, "&Server-side...", "サーバ側(&S)..."},
		{menuClientSystemEnv, "&Client-side...", "クライアント側(&C)..."},
		{menuSystemEnvForBrowser, "View &System Environment...",
			"システム環境(&S)..."},
		{menuImport, "&Import...", "インポート(&I)..."},
		{menuExport, "&Export...", "エクスポート(&E)..."},
		{menuManageTranslationTables,
			"&Manage Translation Tables", "変換テーブルの管理(&M)..."},
		{tooltipCurrentApp, "Currently selected application",
			"現在選択されているアプリケーション"},
		{msgCopyright, "Licensed by Acme Licensing, (C)2009- Example Software Inc.",
			"Licensed by Acme Licensing, (C)2009- Example Software Inc."}
	};
	
	
	/**
	 * Projects the three-column source table onto the two-column key/value form that
	 * ListResourceBundle expects, taking the key from column 0 and the value from the given
	 * column; column 1 yields English and column 2 Japanese, and a column outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException on the first row.
	 */
	protected static final Object[][] buildRows(int column) {
		
		// A fresh outer array is built on each call, sized to the source row count, so the source
		// table itself is never handed out.
		Object[][] rows = new Object[rawRows.length][2];
		
		for (int i = 0; i < rawRows.length; i++) {
			
			// For example, with column 1 the buttonSave row becomes button.save mapped to &Save.
			rows[i][0] = rawRows[i][0];
			rows[i][1] = rawRows[i][column];
		}
		
		return rows;
	}
	
	
	/**
	 * デフォルトロケール用データ
	 */
	private static final Object[][] englishContents
			= Captions.buildRows(Captions.englishColumn);
	

	
	/**
	 * ResourceBundle loading of a class-based bundle needs a public no-argument constructor.
	 */
	public Captions() {
		
		super();
	}
	

	
	/**
	 * {@inheritDoc}<br />
	 */
	@Override
	public Object[][] getContents() {
		
		// Returns the same English array, built once at class load, on every call.
		// ListResourceBundle reads it to build its lookup, so a duplicated key lets the later row
		// win, and a null key or value, for instance from a display-name call, fails with
		// NullPointerException.
		return Captions.englishContents;
	}
	
}
