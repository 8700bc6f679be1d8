/*
 * Supplies localized UI captions as a ListResourceBundle. String keys are declared as
 * package-visible constants, and a three-column table pairs each key with an English and a
 * Japanese caption. At class initialization, one caption column is copied into the two-column
 * key/value array that getContents hands to the ResourceBundle lookup, and ListResourceBundle
 * builds its key map from that array on first lookup. Key constants and table rows must stay in
 * step, because a key with no row fails only at lookup time, not at compile time.
 */
package com.misalia.app.swing.system;

import java.util.ListResourceBundle;

/**
 * Declared final, so getContents cannot be overridden; the caption data lives in static members
 * built once when the class is initialized and shared by every instance, so creating several
 * bundles does not rebuild the table.
 */
public final class Captions extends ListResourceBundle {
	
	
	/**
	 * Indexes into each caption row: position 0 holds the key, so the English text sits at 1.
	 * selectColumn is called with this value to build the contents actually served.
	 */
	protected static final int englishColumn = 1;
	/**
	 * Index of the Japanese caption in each row; it is the last position, so any column above 2
	 * runs past the end of the three-element rows.
	 */
	protected static final int japaneseColumn = 2;
	
	
	
	/**
	 * The key strings below are the lookup names a caller passes to the bundle; each must appear
	 * as column 0 of a caption row, otherwise getString for it throws MissingResourceException.
	 * They are compile-time constants with package access, so code in this package can use them
	 * directly.
	 */
	static final String	dialogTitleUserAccountManagement = "dialog.title.user.account.management";
	
	static final String dialogTitleUserAccount = "dialog.title.user.account";
	
	static final String dialogTitleLicenseManagement = "dialog.title.license.management";
	
	static final String dialogTitleMasterChangeHistory = "dialog.title.master.change.history";
	
	static final String dialogTitleSystemSettings = "dialog.title.system.settings";
	
	static final String dialogTitleTaskList = "dialog.title.task.list";
	
	static final String titleCurrentTime = "title.current.time";
	
	/**
	 * The caption for this key writes the interval out as 30 seconds in both languages; nothing in
	 * this class fills in a number, so a different refresh period needs the text changed as well.
	 */
	static final String msgUpdatedEveryNSeconds = "msg.updated.every.n.seconds";
	
	static final String panelTitleLanguage = "panel.title.language";
	
	static final String panelTitleAppListFilters = "panel.title.app.list.filters";
	
	static final String titleFilterAppsListByApplicationAuthority = "title.filter.apps.list.by.application.authority";
	
	static final String titleFilterAppsListByParticipantAuthority = "title.filter.apps.list.by.participant.authority";

	static final String tableHeaderUserAccountName = "table.header.user.account.name";
	
	static final String tableHeaderUserName = "table.header.user.name";
	
	static final String tablePwChangedOn = "table.pw.changed.on";
	
	static final String tableHeaderInactive = "table.header.inactive";
	
	static final String tableHeaderAuthorizedAsDesigner = "table.header.authorized.as.designer";
	
	static final String tableHeaderAuthorizedAsAdministrator = "table.header.authorized.as.administrator";
	
	static final String tableHeaderViewOnlyUser = "table.header.view.only.user";
	
	static final String tableHeaderPersonalAppManager = "table.header.personal.app.manager";
	
	static final String tableHeaderAuthorizedAsUserManager = "table.header.authorized.as.user.manager";
	
	static final String tableHeaderAuthorizedAsLicenseManager = "table.header.authorized.as.license.manager";
	
	static final String tableHeaderAuthorizedAsLogManager = "table.header.authorized.as.log.manager";
	
	static final String tableHeaderAppSpecified = "table.header.app.specified";
	
	static final String tableHeaderContractGlobalId = "table.header.contract.global.id";

	static final String tableHeaderLocalKey = "table.header.local.key";

	static final String tableHeaderNumOfUsers = "table.header.num.of.users";
	
	static final String tableHeaderStartingPeriod = "table.header.starting.period";

	static final String tableHeaderExpiringPeriod = "table.header.expiring.period";
	
	static final String tableHeaderDuration = "table.header.duration";
	
	/**
	 * Its captions label a product of two other columns, marked (a) for the user count and (c) for
	 * the month count: for example, 5 users over 12 months gives e = 60.
	 */
	static final String tableHeaderTotalPoints = "table.header.total.points";
	
	static final String tableHeaderStatus = "table.header.status";
	
	/**
	 * The three consumption keys differ only by a numeric suffix; their captions name the current
	 * month, the next and the one after, so suffix 0 is the current month.
	 */
	static final String tableHeaderConsumption0 = "table.header.consumption_0";

	static final String tableHeaderConsumption1 = "table.header.consumption_1";
	
	static final String tableHeaderConsumption2 = "table.header.consumption_2";
	
	static final String tableHeaderLoggedTime = "table.header.logged.time";
	
	static final String tableHeaderOperator = "table.header.operator";
	
	static final String tableHeaderApplicationLabel = "table.header.application.label";
	
	static final String tableHeaderObjectType = "table.header.object.type";
	
	static final String tableHeaderObjectLabel = "table.header.object.label";
	
	static final String tableHeaderActionType = "table.header.action.type";
	
	static final String tableHeaderLocaleName = "table.header.locale.name";
	
	static final String tableHeaderLocale = "table.header.locale";

	
	

	/**
	 * Button captions below embed an ampersand before one letter, as in "&Add" or "新規作成(&A)"; the
	 * bundle returns the text with the ampersand still in it, and how it is interpreted is left to
	 * whoever reads the caption.
	 */
	static final String buttonAdd = "button.add";
	
	static final String buttonEdit = "button.edit";
	
	static final String buttonDelete = "button.delete";
	
	static final String buttonDeleteLog = "button.delete.log";
	
	static final String buttonViewLogContent = "button.view.log.content";
	
	static final String buttonToClipboard = "button.to.clipboard";
	
	static final String buttonFmClipboard = "button.fm.clipboard";
	
	
	
	static final String buttonReinitializeSystem = "button.reinitialize.system";
	
	static final String buttonNewLicense = "button.new.license";
	
	static final String buttonDeleteLicense = "button.delete.license";
	
	static final String buttonConfirmLicense = "button.confirm.license";
	
	
	static final String buttonExtractOrder = "button.extract.order";
	
	static final String buttonAcceptGrant = "button.accept.grant";
	
	
	/**
	 * The second order and grant keys carry the same wording as the first pair but without the
	 * ampersand, so a caller can pick the variant with or without the marker.
	 */
	static final String buttonExtractOrder2 = "button.extract.order2";
	
	static final String buttonAcceptGrant2 = "button.accept.grant2";

	
	
	
	/**
	 * Title captions keep their leading and trailing spaces and colons, for example " User Account
	 * : "; the text is returned character for character, so that spacing comes from the strings
	 * themselves.
	 */
	static final String titleUserAccount = "title.user.account";
	
	static final String titleUserName = "title.user.name";
	
	static final String titleEmailAddress = "title.email.address";
	
	static final String titleLocale = "title.locale";
	
	static final String titleInactive = "title.inactive";
	
	static final String titleBasicAuthorization = "title.basic.authorization";
	
	static final String titleAdditionalAuthorization = "title.additional.authorization";
	
	static final String titleAuthorizedAsDesiner = "title.authorized.as.desiner";
	
	static final String titleAuthorizedAsAdministrator = "title.authorized.as.administrator";
	
	static final String titleViewOnlyUser = "title.view.only.user";
	
	static final String titleLimitedToPersonalApp = "title.limited.to.personal.app";
	
	static final String titleAuthorizedAsUserManager = "title.authorized.as.user.manager";
	
	static final String titleAuthorizedAsLicenseManager = "title.authorized.as.license.manager";
	
	static final String titleAuthorizedAsLogManager = "title.authorized.as.log.manager";
	
	static final String titleAppSpecified = "title.app.specified";
	
	static final String titleChangePassword = "title.change.password";
	
	static final String titlePasswordChangedOn  = "title.password.changed.on";
	
	static final String titlePassword = "title.password";
	
	static final String titlePasswordRetyped = "title.password.retyped";
	
	
	/**
	 * The task header keys are separate from tableHeaderStatus even though both captions read
	 * "Status"; each key has its own row, so either can be reworded without touching the other.
	 */
	static final String tableHeaderTaskName = "table.header.task.name";
	
	static final String tableHeaderUser = "table.header.user";
	
	static final String tableHeaderStartTime = "table.header.start.time";
	
	static final String tableHeaderTaskStatus = "table.header.task.status";
	
	static final String tableHeaderEndTime = "table.header.end.time";
	

	static final String titleLicensesAndUserCounts = "title.licenses.and.user.counts";
	
	/**
	 * titleMoratorium and titleMoratoriumKey are two keys whose captions match in both languages;
	 * they are looked up independently, so changing one row leaves the other as it is.
	 */
	static final String titleMoratorium = "title.moratorium";
	
	static final String titleCustomerGivenName = "title.customer.given.name";
	
	static final String titleSystemKey = "title.system.key";
	
	static final String titleInitializedDate = "title.initialized.date";
	
	static final String titlePurchasedLicenses = "title.purchased.licenses";
	
	static final String titlePrepurchaseLicenses = "title.prepurchase.licenses";
	
	static final String titleActiveUserCount = "title.active.user.count";
	
	static final String titleUserCount = "title.user.count";
	
	static final String titleLicensedUserCount = "title.licensed.user.count";

	static final String titleDisableLicenseChecking = "title.disable.license.checking";
	
	static final String titleMoratoriumKey = "title.moratorium.key";
	
	static final String titleExplanation = "title.explanation";
	
	static final String titleLoggedTime = "title.logged.time";
	
	static final String titleOperator = "title.operator";
		
	
	/**
	 * titleLanguages and panelTitleLanguage share the Japanese caption, while their English
	 * differs only in singular versus plural; each needs its own row.
	 */
	static final String titleLanguages = "title.languages";
	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the prebuilt two-column array instead of building one per call;
		// ListResourceBundle reads it to fill its key map, and a row with a null key or value
		// would make that step throw NullPointerException.
		return localizedContents;
	}

	// Each row: key, English caption, Japanese caption
	private static final Object[][] captionRows = {
			{ Captions.dialogTitleUserAccountManagement,
				"User Account Management",
				"ユーザアカウント管理"
			},
			{ Captions.dialogTitleUserAccount,
				"User Account",
				"ユーザアカウント"
			},
			{ Captions.dialogTitleLicenseManagement,
				"License Management",
				"ライセンス管理"
			},
			{ Captions.dialogTitleMasterChangeHistory,
				"Master Change History",
				"マスタ変更履歴"
			},
			{ Captions.dialogTitleSystemSettings,
				"System Settings",
				"システム全体設定"
			},
			{ Captions.dialogTitleTaskList,
				"Server-side Asynchronous Task Status",
				"サーバサイド非同期処理状況"
			},
			{ Captions.titleCurrentTime,
				" Status at: ",
				" データ取得時刻 : "
			},
			{ Captions.msgUpdatedEveryNSeconds,
				" Updated every 30 seconds.",
				" 30秒ごとに更新されます。"
			},
			{ Captions.panelTitleLanguage,
				"Languages",
				"言語"
			},
			{ Captions.panelTitleAppListFilters,
				"Application filtering criteria",
				"アプリケーション絞り込み条件"
			},
			{ Captions.titleFilterAppsListByApplicationAuthority,
				"Show in the application list of the manager only those applications to which the user is assigned as a designer or manager, if she/he is an application-specified full-featured user.",
				"マネージャのアプリケーション一覧で、アプリケーション限定のフル機能ユーザに対しては、自身が設計・管理権限を付与されているアプリケーションのみ、表示する。"
			},
			{ Captions.titleFilterAppsListByParticipantAuthority,
				"Show in the application list of the browser/contributor only those applications in which the user is assigned to at least one participant, if she/he is a general or view-only user.",
				"ブラウザ・コントリビュータのアプリケーション一覧で、一般ユーザ・照会専用ユーザに対しては、自身が業務責任単位別実行権限を付与されているアプリケーションのみ、表示する。"
			},
			{ Captions.tableHeaderUserAccountName,
				"User Account Name",
				"ユーザアカウント名"
			},
			{ Captions.tableHeaderUserName,
				"User Name",
				"ユーザ名"
			},
			{ Captions.tablePwChangedOn  ,
				"PW changed on", 
				"パスワード変更日"
			},
				
			{ Captions.tableHeaderInactive,
				"Inactive",
				"停止"
			},
			{ Captions.tableHeaderAuthorizedAsDesigner,
				"Design",
				"設計"
			},
			{ Captions.tableHeaderAuthorizedAsAdministrator,
				"Admin.",
				"管理"
			},
			{ Captions.tableHeaderViewOnlyUser,
				"View-only",
				"照会専用"
			},
			{ Captions.tableHeaderPersonalAppManager,
				"P-Ltd.",
				"P限定"
			},
			{ Captions.tableHeaderAuthorizedAsUserManager,
				"Users",
				"ユーザ"
			},
			{ Captions.tableHeaderAuthorizedAsLicenseManager,
				"Lic.",
				"ライセンス"
			},
			{ Captions.tableHeaderAuthorizedAsLogManager,
				"Log.",
				"処理記録"
			},
			{ Captions.tableHeaderAppSpecified,
				"AP-specified",
				"AP限定"
			},
			{ Captions.tableHeaderContractGlobalId,
				"Contract ID",
				"契約ID"
			},
			{ Captions.tableHeaderLocalKey,
				"Local Key",
				"ローカルキー"
			},
			{ Captions.tableHeaderNumOfUsers,
				"# of Users(a)",
				"ユーザ数(a)"
			},
			{ Captions.tableHeaderStartingPeriod,
				"Sarting(b)",
				"開始月(b)"
			},
			{ Captions.tableHeaderDuration,
				"Months(c)",
				"月数(c)"
			},
			{ Captions.tableHeaderExpiringPeriod,
				"Ending(d)",
				"終了月(d)"
			},
			{ Captions.tableHeaderTotalPoints,
				"Cumulative Total # of Users(e=a*c)",
				"積数(e=a*c)"
			},
			{ Captions.tableHeaderStatus,
				"Status",
				"状況"
			},
			{ Captions.tableHeaderConsumption0,
				"Current Month ",
				"当月"
			},
			{ Captions.tableHeaderConsumption1,
				"Next Month",
				"翌月"
			},
			{ Captions.tableHeaderConsumption2,
				"+2 Month",
				"翌々月"
			},
			{ Captions.tableHeaderLoggedTime,
				"Logged Time",
				"実行日時"
			},
			{ Captions.tableHeaderOperator,
				"Operator",
				"実行者"
			},
			{ Captions.tableHeaderApplicationLabel,
				"Application",
				"アプリケーション"
			},
			{ Captions.tableHeaderObjectType,
				"Object Type",
				"オブジェクトタイプ"
			},
			{ Captions.tableHeaderObjectLabel,
				"Label",
				"ラベル"
			},
			{ Captions.tableHeaderActionType,
				"Action",
				"アクション"
			},
			{ Captions.tableHeaderLocaleName,
				"Language(Locale) display name",
				"言語（ロケール）表示名"
			},
			{ Captions.tableHeaderLocale,
				"Locale",
				"ロケール"
			},
			{ Captions.buttonAdd,
				"&Add",
				"新規作成(&A)"
			},
			{ Captions.buttonEdit,
				"&Edit...",
				"編集(&E)..."
			},
			{ Captions.buttonDelete,
				"&Delete",
				"削除(&D)"
			},
			{ Captions.buttonDeleteLog,
				"&Delete Records Older than Selected",
				"選択行より古いレコードを削除(&D)"
			},
			{ Captions.buttonViewLogContent,
				"&View Content",
				"内容表示(&V)"
			},
			{ Captions.buttonToClipboard,
				"&To Clipboard",
				"クリップボードへ(&T)"
			},
			{ Captions.buttonFmClipboard,
				"&From Clipboard",
				"クリップボードから(&F)"
			},
			{ Captions.buttonReinitializeSystem,
				"Re&initialize",
				"再初期化(&I)"
			},
			{ Captions.buttonNewLicense,
				"&Add License",
				"ライセンス追加(&A)"
			},
			{ Captions.buttonDeleteLicense,
				"&Delete License",
				"ライセンス削除(&D)"
			},
			{ Captions.buttonConfirmLicense,
				"&Confirm License",
				"ライセンス内容確定(&C)"
			},
			{ Captions.buttonExtractOrder,
				"C&reate Purchase Order",
				"購入オーダファイル作成(&R)"
			},
			{ Captions.buttonAcceptGrant,
				"Install License &Grant",
				"ライセンス許諾ファイル組込(&G)"
			},
			{ Captions.buttonExtractOrder2,
				"Create Purchase Order",
				"購入オーダファイル作成"
			},
			{ Captions.buttonAcceptGrant2,
				"Install License Grant",
				"ライセンス許諾ファイル組込"
			},
			{ Captions.titleUserAccount,
				" User Account : ",
				" ユーザーアカウント : "
			},
			{ Captions.titleUserName,
				" User Name : ",
				" ユーザー名 : "
			},
			{ Captions.titleEmailAddress,
				" E-mail Address(Optional) : ",
				" Eメールアドレス(任意) : "
			},
			{ Captions.titleLocale,
				" Language(Optional) : ",
				" 言語(任意) : "
			},
			{ Captions.titleInactive,
				"Inactive",
				"使用停止中"
			},
			{ Captions.titleBasicAuthorization,
				"Basic Authorization",
				"基本権限"
			},
			{ Captions.titleAdditionalAuthorization,
				"Additional Authorization",
				"付加的権限"
			},
			{ Captions.titleAuthorizedAsDesiner,
				"Designer(and Admin)",
				"設計者(兼、管理者)"
			},
			{ Captions.titleAuthorizedAsAdministrator,
				"Administrator",
				"管理者"
			},
			{ Captions.titleViewOnlyUser,
				"View-only User",
				"照会専用ユーザ"
			},
			{ Captions.titleLimitedToPersonalApp,
				"Limited to Personal Application",
				"パーソナルアプリケーション限定"
			},
			{ Captions.titleAuthorizedAsUserManager,
				"Authorized As User Manager",
				"ユーザ管理権限あり"
			},
			{ Captions.titleAuthorizedAsLicenseManager,
				"Authorized As License Manager",
				"ライセンス管理権限あり"
			},
			{ Captions.titleAuthorizedAsLogManager,
				"Authorized As Log Manager",
				"処理記録管理権限あり"
			},
			{ Captions.titleAppSpecified,
				"Application Specified",
				"アプリケーション限定"
			},
			{ Captions.titleChangePassword,
				"Change Password",
				"パスワードを変更する"
			},
			{ Captions.titlePasswordChangedOn,
				"Password changed on :",
				"パスワード変更日時："
			},
			{ Captions.titlePassword,
				" Password : ",
				" パスワード : "
			},
			{ Captions.titlePasswordRetyped,
				" Password (Retype): ",
				" パスワード(確認) : "
			},
			{ Captions.tableHeaderTaskName,
				"Task name",
				"タスク名"
			},
			{ Captions.tableHeaderUser,
				"User",
				"ユーザ"
			},
			{ Captions.tableHeaderStartTime,
				"Started at",
				"開始日時"
			},
			{ Captions.tableHeaderTaskStatus,
				"Status",
				"状況"
			},
			{ Captions.tableHeaderEndTime,
				"Ended at",
				"終了日時"
			},
			{ Captions.titleLicensesAndUserCounts,
				"Licenses and User Counts",
				"ライセンスとユーザ数"
			},
			{ Captions.titleMoratorium,
				"Moratorium Key",
				"モラトリアムキー"
			},
			{ Captions.titleCustomerGivenName,
				"Customer-given Name: ",
				"お客様側管理名称："
			},
			{ Captions.titleSystemKey,
				"System Key: ",
				"システムキー："
			},
			{ Captions.titleInitializedDate,
				"Initialized At: ",
				"初期化日時："
			},
			{ Captions.titlePurchasedLicenses,
				"Purchased Licenses",
				"購入済みライセンス"
			},
			{ Captions.titlePrepurchaseLicenses,
				"Pre-Purchase Licenses",
				"未購入のライセンス"
			},
			{ Captions.titleActiveUserCount,
				" Current Active User Count: ",
				" 現在のアクティブユーザ数："
			},
			{ Captions.titleUserCount,
				" Current Registered User Count: ",
				" 現在の登録ユーザ数："
			},
			{ Captions.titleLicensedUserCount,
				" Current Licensed User Count: ",
				" 現在のライセンスユーザ数："
			},
			{ Captions.titleDisableLicenseChecking,
				"Disable &License Checking",
				"ライセンスチェック機能を停止する(&L)"
			},
			{ Captions.titleMoratoriumKey,
				"Moratorium Key",
				"モラトリアムキー"
			},
			{ Captions.titleExplanation,
				"Explanation",
				"キーの意味の説明"
			},
			{ Captions.titleLoggedTime,
				"Executed On :",
				"実行日時："
			},
			{ Captions.titleOperator,
				", by :",
				"実行者："
			},
			{ Captions.titleLanguages,
				"Language",
				"言語"
			}
		};

	/**
	 * Built during static initialization, after captionRows because it is declared below it; if
	 * this field were moved above the table, selectColumn would read captionRows while it is still
	 * null and class initialization would fail. Column 1 is passed, so this class's contents are
	 * the English captions.
	 */
	private static final Object[][] localizedContents = selectColumn(
				Captions.englishColumn
		);

	// Builds key/caption pairs from the given language column of captionRows
	protected static final Object[][] selectColumn(int column) {
		// One output row per caption row, each sized to hold just the key and the chosen caption;
		// an empty table would yield an empty array and a bundle with no keys.
		Object[][] contents = new Object[Captions.captionRows.length][2];

		// Rows are copied in table order, but lookup does not depend on order, so rows can be
		// grouped freely; the license header rows, for instance, are listed b, c, d while their
		// constants are declared b, d, c.
		for (int i = 0; i < Captions.captionRows.length; i++) {
			// The key is copied from column 0 unchanged, so the lookup key is exactly the
			// constant's text.
			contents[i][0] = Captions.captionRows[i][0];
			// column is not range-checked: 0 would map each key to itself, and 3 or more throws
			// ArrayIndexOutOfBoundsException, which inside the initializer of localizedContents
			// surfaces as ExceptionInInitializerError. Example: with column 1, the task-list row
			// yields {"dialog.title.task.list", "Server-side Asynchronous Task Status"}.
			contents[i][1] = Captions.captionRows[i][column];
		}

		// The outer and inner arrays are new, but the key and caption strings in them are the same
		// objects held in captionRows.
		return contents;
	}
	
}
