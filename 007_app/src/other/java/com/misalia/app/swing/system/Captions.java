/*
 * Supplies the captions for Swing system dialogs as a ListResourceBundle. CONTENT_ROWS holds one
 * row per key, with the English text in column 1 and the Japanese text in column 2.
 * contentsForColumn copies the key and one chosen column into the two-column key/value array that
 * ListResourceBundle expects. DEFAULT_CONTENTS is built once from the English column when the
 * class is initialized, and getContents returns it, so lookups through this bundle yield English
 * text. CONTENT_ROWS must stay declared above DEFAULT_CONTENTS: static initializers run in textual
 * order, and contentsForColumn would otherwise read a null array and fail class initialization.
 */
package com.misalia.app.swing.system;

import java.util.ListResourceBundle;

/**
 * A final bundle whose lookup table comes only from getContents. Each key constant resolves only
 * if some row in CONTENT_ROWS carries it; for a key with no row, this bundle finds nothing and
 * getString throws MissingResourceException.
 */
public final class Captions extends ListResourceBundle {

	/**
	 * Index of the English text within each CONTENT_ROWS row; index 0 is always the key.
	 */
	protected static final int ENGLISH_COLUMN = 1;
	/**
	 * Index of the Japanese text within each row. Passing it to contentsForColumn yields Japanese
	 * key/value pairs in place of the English ones.
	 */
	protected static final int JAPANESE_COLUMN = 2;

	/**
	 * ListResourceBundle builds its key-to-value map from this array lazily, on first lookup. It
	 * rejects a null key or value with NullPointerException. If a key appears twice, the later row
	 * overwrites the earlier one, which is why keys must be unique.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared English array built at class initialization, not a fresh copy per
		// call.
		return DEFAULT_CONTENTS;
	}

	//Keys must be unique.
	static final String KEY_DIALOG_TITLE_USER_ACCOUNT_MANAGEMENT = "dialog.title.user.account.management";
	/**
	 * Key strings are free-form dotted names. Only their uniqueness matters, because lookup goes
	 * by exact string equality and the text in CONTENT_ROWS is what the user sees.
	 */
	static final String KEY_DIALOG_TITLE_USER_ACCOUNT = "dialog.title.user.account";

	/**
	 * Dialog title keys for license management, change history, system settings and the
	 * server-side task list.
	 */
	static final String KEY_DIALOG_TITLE_LICENSE_MANAGEMENT = "dialog.title.license.management";
	static final String KEY_DIALOG_TITLE_MASTER_CHANGE_HISTORY = "dialog.title.master.change.history";
	static final String KEY_DIALOG_TITLE_SYSTEM_SETTINGS = "dialog.title.system.settings";
	static final String KEY_DIALOG_TITLE_TASK_LIST = "dialog.title.task.list";
	
	/**
	 * Titles for the multi-factor authentication setup dialog and the code-entry dialog.
	 */
	static final String KEY_DIALOG_TITLE_MFA_SETTING = "dialog.title.mfa.setting";
	static final String KEY_DIALOG_TITLE_MFA_CODE = "dialog.title.mfa.code";

	/**
	 * Several captions carry leading or trailing spaces and a colon, as in " Status at: ". They
	 * are label prefixes, so the padding is part of the value and must be kept in both languages.
	 */
	static final String KEY_TITLE_CURRENT_TIME = "title.current.time";
	/**
	 * Despite the "n" in the key, the number 30 is literal text in both columns, not a format
	 * placeholder. Changing the interval means editing both strings.
	 */
	static final String KEY_MSG_UPDATED_EVERY_N_SECONDS = "msg.updated.every.n.seconds";

	/**
	 * Panel titles, plus three long checkbox-style sentences for system settings. The long entries
	 * run to full sentences in both languages, so any layout that shows them needs room for the
	 * full text.
	 */
	static final String KEY_PANEL_TITLE_LANGUAGE = "panel.title.language";
	static final String KEY_PANEL_TITLE_APP_LIST_FILTERS = "panel.title.app.list.filters";
	static final String KEY_PANEL_TITLE_VIEW_ONLY_APP_CONSTRAINTS = "panel.title.view.only.app.constraints";	
	static final String KEY_PANEL_TITLE_ADMINISTRATIVE_USER_ONLY_APP_CONSTRAINTS = "panel.title.administrative.user.only.app.constraints";	
	static final String KEY_PANEL_TITLE_SINGLE_SIGN_ON_SETTING = "panel.title.single.sign.on.setting";	
	static final String KEY_TITLE_FILTER_APPS_LIST_BY_APPLICATION_AUTHORITY = "title.filter.apps.list.by.application.authority";	
	static final String KEY_TITLE_FILTER_APPS_LIST_BY_PARTICIPANT_AUTHORITY = "title.filter.apps.list.by.participant.authority";	
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_WHEN_SSO = "title.fp.user.password.enabled.when.sso";		
	
	/**
	 * Table column headings, several of them abbreviated ("Admin.", "Lic.", "P-Ltd.") to keep
	 * columns narrow. The key on the next-but-one line omits "header" but plays the same role.
	 */
	static final String KEY_TABLE_HEADER_USER_ACCOUNT_NAME = "table.header.user.account.name";
	static final String KEY_TABLE_HEADER_USER_NAME = "table.header.user.name";
	static final String KEY_TABLE_PW_CHANGED_ON = "table.pw.changed.on";
	static final String KEY_TABLE_HEADER_INACTIVE = "table.header.inactive";
	static final String KEY_TABLE_HEADER_MFA = "table.header.mfa";
	static final String KEY_TABLE_HEADER_AUTHORIZED_AS_DESIGNER = "table.header.authorized.as.designer";
	static final String KEY_TABLE_HEADER_AUTHORIZED_AS_ADMINISTRATOR = "table.header.authorized.as.administrator";
	static final String KEY_TABLE_HEADER_VIEW_ONLY_USER = "table.header.view.only.user";
	static final String KEY_TABLE_HEADER_PERSONAL_APP_MANAGER = "table.header.personal.app.manager";	
	static final String KEY_TABLE_HEADER_AUTHORIZED_AS_USER_MANAGER = "table.header.authorized.as.user.manager";
	static final String KEY_TABLE_HEADER_AUTHORIZED_AS_LICENSE_MANAGER = "table.header.authorized.as.license.manager";	
	static final String KEY_TABLE_HEADER_AUTHORIZED_AS_LOG_MANAGER = "table.header.authorized.as.log.manager";	
	/**
	 * Headings for the application-specific flag, license contract periods, log entries (time,
	 * operator, application, object, action) and locale lists.
	 */
	static final String KEY_TABLE_HEADER_APP_SPECIFIED = "table.header.app.specified";
	static final String KEY_TABLE_HEADER_CONTRACT_GLOBAL_ID = "table.header.contract.global.id";	
	static final String KEY_TABLE_HEADER_STARTING_PERIOD = "table.header.starting.period";		
	static final String KEY_TABLE_HEADER_ENDING_PERIOD = "table.header.ending.period";	
	static final String KEY_TABLE_HEADER_STATUS = "table.header.status";	
	static final String KEY_TABLE_HEADER_DESCRIPTION = "table.header.description";	
	static final String KEY_TABLE_HEADER_LOGGED_TIME = "table.header.logged.time";	
	static final String KEY_TABLE_HEADER_OPERATOR = "table.header.operator";	
	static final String KEY_TABLE_HEADER_APPLICATION_LABEL = "table.header.application.label";	
	static final String KEY_TABLE_HEADER_OBJECT_TYPE = "table.header.object.type";	
	static final String KEY_TABLE_HEADER_OBJECT_LABEL = "table.header.object.label";	
	static final String KEY_TABLE_HEADER_ACTION_TYPE = "table.header.action.type";
	static final String KEY_TABLE_HEADER_LOCALE_NAME = "table.header.locale.name";
	static final String KEY_TABLE_HEADER_LOCALE = "table.header.locale";	
	

	/**
	 * Button captions keep an ampersand before one letter, as in "&Add". In the Japanese column
	 * the same letter appears in parentheses, as in "新規作成(&A)", so both languages mark the same
	 * letter. A few English captions use the parenthesized form too, as in "Delete(&R)".
	 */
	static final String KEY_BUTTON_ADD = "button.add";
	static final String KEY_BUTTON_EDIT = "button.edit";
	static final String KEY_BUTTON_DELETE = "button.delete";
	static final String KEY_BUTTON_DELETE_LOG = "button.delete.log";	
	static final String KEY_BUTTON_VIEW_LOG_CONTENT = "button.view.log.content";	
	static final String KEY_BUTTON_TO_CLIPBOARD = "button.to.clipboard";
	static final String KEY_BUTTON_FM_CLIPBOARD = "button.fm.clipboard";

	/**
	 * Reinitialize and license-grant buttons. ACCEPT_GRANT2 has the same wording as ACCEPT_GRANT
	 * without the ampersand marker, for places that need the plain text.
	 */
	static final String KEY_BUTTON_REINITIALIZE_SYSTEM = "button.reinitialize.system";
	static final String KEY_BUTTON_DELETE_LICENSE = "button.delete.license";
	static final String KEY_BUTTON_ACCEPT_GRANT = "button.accept.grant";
	static final String KEY_BUTTON_ACCEPT_GRANT2 = "button.accept.grant2";

	/**
	 * Labels for the user account edit form. The protected-user caption wraps its text in double
	 * asterisks in both languages.
	 */
	static final String KEY_TITLE_USER_PROTECTED = "title.user.protected";
	static final String KEY_TITLE_USER_ACCOUNT = "title.user.account";
	static final String KEY_TITLE_USER_NAME = "title.user.name";
	static final String KEY_TITLE_EMAIL_ADDRESS = "title.email.address";
	static final String KEY_TITLE_LOCALE = "title.locale";
	static final String KEY_TITLE_INACTIVE = "title.inactive";

	/**
	 * Authorization and password-mode captions. DEFAULT, ON and OFF give three choices: follow the
	 * system setting, use, or not use. DEFAULT_ON and DEFAULT_OFF state which value the system
	 * setting currently has.
	 */
	static final String KEY_TITLE_BASIC_AUTHORIZATION = "title.basic.authorization";
	static final String KEY_TITLE_SINGLE_SIGN_ON = "title.single.sign.on";
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_ON = "title.fp.user.password.enabled.default.on";
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_OFF = "title.fp.user.password.enabled.default.off";
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT = "title.fp.user.password.enabled.default";	
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_ON = "title.fp.user.password.enabled.on";
	static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_OFF = "title.fp.user.password.enabled.off";
	/**
	 * The Java constant name and its key text differ in spelling ("desiner"). Lookups match the
	 * key text exactly, so that text and its row must change together.
	 */
	static final String KEY_TITLE_ADDITIONAL_AUTHORIZATION = "title.additional.authorization";
	static final String KEY_TITLE_AUTHORIZED_AS_DESIGNER = "title.authorized.as.desiner";
	static final String KEY_TITLE_AUTHORIZED_AS_ADMINISTRATOR = "title.authorized.as.administrator";
	static final String KEY_TITLE_VIEW_ONLY_USER = "title.view.only.user";
	static final String KEY_TITLE_AUTHORIZED_AS_USER_MANAGER = "title.authorized.as.user.manager";
	static final String KEY_TITLE_AUTHORIZED_AS_LICENSE_MANAGER = "title.authorized.as.license.manager";	
	static final String KEY_TITLE_AUTHORIZED_AS_LOG_MANAGER = "title.authorized.as.log.manager";	
	static final String KEY_TITLE_APP_SPECIFIED = "title.app.specified";
	/**
	 * Password change labels; the two field captions pair a new password with its confirmation.
	 */
	static final String KEY_TITLE_CHANGE_PASSWORD = "title.change.password";
	static final String KEY_TITLE_PASSWORD_CHANGED_ON= "title.password.changed.on";	
	static final String KEY_TITLE_PASSWORD = "title.password";
	static final String KEY_TITLE_PASSWORD_RETYPED = "title.password.retyped";
	
	/**
	 * Multi-factor authentication form captions. The description value begins with "<html>", which
	 * Swing components render as HTML, so the "<br>" inside it produces a line break.
	 */
	static final String KEY_TITLE_MFA_ENABLE = "title.mfa.enable";
	static final String KEY_TITLE_MFA_SECRETKEY = "title.mfa.secretkey";
	static final String KEY_TITLE_MFA_DESCRIPTION = "title.mfa.description";
	static final String KEY_TITLE_MFA_CODE = "title.mfa.code";
	static final String KEY_TITLE_MFA_ENABLED_ON = "title.mfa.enabled.on";

	/**
	 * Column headings for the server-side asynchronous task list: name, start time, status and end
	 * time.
	 */
	static final String KEY_TABLE_HEADER_TASK_NAME = "table.header.task.name";
	static final String KEY_TABLE_HEADER_START_TIME = "table.header.start.time";
	static final String KEY_TABLE_HEADER_TASK_STATUS = "table.header.task.status";
	static final String KEY_TABLE_HEADER_END_TIME = "table.header.end.time";

	/**
	 * License management captions. Some keys carry the same text as others: MORATORIUM and
	 * MORATORIUM_KEY, and LICENSES, whose Japanese matches LICENSE. They stay separate so each can
	 * change alone.
	 */
	static final String KEY_TITLE_LICENSE = "title.license";
	static final String KEY_TITLE_MORATORIUM = "title.moratorium";
	static final String KEY_TITLE_CUSTOMER_GIVEN_NAME = "title.customer.given.name";
	static final String KEY_TITLE_SYSTEM_KEY = "title.system.key";
	static final String KEY_TITLE_INITIALIZED_DATE = "title.initialized.date";
	static final String KEY_TITLE_LICENSES = "title.licenses";
	static final String KEY_TITLE_COMMON_USER_COUNT = "title.common.user.count";
	static final String KEY_TITLE_UNRESTRICTED_USER_COUNT = "title.unrestricted.user.count";
	static final String KEY_TITLE_VIEW_ONLY_USER_COUNT = "title.view.only.user.count";
	static final String KEY_TITLE_INACTIVE_USER_COUNT = "title.inactive.user.count";
	static final String KEY_TITLE_DISABLE_LICENSE_CHECKING = "title.disable.license.checking";
	static final String KEY_TITLE_MORATORIUM_KEY = "title.moratorium.key";
	static final String KEY_TITLE_EXPLANATION = "title.explanation";
	static final String KEY_TITLE_LOGGED_TIME = "title.logged.time";
	static final String KEY_TITLE_OPERATOR = "title.operator";

	/**
	 * Master table of rows shaped {key, English, Japanese}. Every row needs at least three
	 * entries, because contentsForColumn reads index 1 or 2 directly; a short row throws
	 * ArrayIndexOutOfBoundsException during class initialization. Row order does not affect
	 * lookup, since the bundle maps keys by hash.
	 */
	private static final Object[][] CONTENT_ROWS = {

		{ KEY_DIALOG_TITLE_USER_ACCOUNT_MANAGEMENT,
			"User Account Management",
			"ユーザアカウント管理"
		},
		{ KEY_DIALOG_TITLE_USER_ACCOUNT,
			"User Account",
			"ユーザアカウント"
		},
		{ KEY_DIALOG_TITLE_LICENSE_MANAGEMENT,
			"License Management",
			"ライセンス管理"
		},
		{ KEY_DIALOG_TITLE_MASTER_CHANGE_HISTORY,
			"Master Change History",
			"マスタ変更履歴"
		},
		{ KEY_DIALOG_TITLE_SYSTEM_SETTINGS,
			"System Settings",
			"システム全体設定"
		},
		{ KEY_DIALOG_TITLE_TASK_LIST,
			"Server-side Asynchronous Task Status",
			"サーバサイド非同期処理状況"
		},

		{ KEY_DIALOG_TITLE_MFA_SETTING,
				"Multi-factor authentication setting",
				"多要素認証設定"
		},
		{ KEY_DIALOG_TITLE_MFA_CODE,
				"Multi-factor authentication",
				"多要素認証"
		},

		{ KEY_TITLE_CURRENT_TIME,
			" Status at: ",
			" データ取得時刻 : "
		},
		{ KEY_MSG_UPDATED_EVERY_N_SECONDS,
			" Updated every 30 seconds.",
			" 30秒ごとに更新されます。"
		},
		{ KEY_PANEL_TITLE_LANGUAGE,
			"Languages",
			"言語"
		},
		{ KEY_PANEL_TITLE_APP_LIST_FILTERS,
			"Application filtering criteria",
			"アプリケーション絞り込み条件"
		},
		{ KEY_PANEL_TITLE_VIEW_ONLY_APP_CONSTRAINTS,
			"Label constraint for view-only applications",
			"アプリケーションラベル制約(照会専用 指定)"
		},
		{ KEY_PANEL_TITLE_ADMINISTRATIVE_USER_ONLY_APP_CONSTRAINTS,
				"Label constraint for administrative-users-only applications",
				"アプリケーションラベル制約(設計者／管理者専用 指定)"
		},		
		{ KEY_PANEL_TITLE_SINGLE_SIGN_ON_SETTING,
			"Single sign-on",
			"シングルサインオン"
		},		
		{ KEY_TITLE_FILTER_APPS_LIST_BY_APPLICATION_AUTHORITY,
				"Show in the application list of the manager only those applications to which the user is assigned as a designer or manager, if she/he is an application-specified full-featured user.",
				"マネージャのアプリケーション一覧で、アプリケーション限定のフル機能ユーザに対しては、自身が設計・管理権限を付与されているアプリケーションのみ、表示する。"
		},		
		{ KEY_TITLE_FILTER_APPS_LIST_BY_PARTICIPANT_AUTHORITY,
				"Show in the application list of the browser/contributor only those applications in which the user is assigned to at least one participant, if she/he is a general or view-only user.",
				"ブラウザ・コントリビュータのアプリケーション一覧で、一般ユーザ・照会専用ユーザに対しては、自身が業務責任単位別実行権限を付与されているアプリケーションのみ、表示する。"
		},		
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_WHEN_SSO,
				"Use fusion_place user/password authentication when single sign-on is enabled",
				"シングルサインオン有効時にfusion_placeユーザ/パスワード認証を使用する"
		},		
				
		{ KEY_TABLE_HEADER_USER_ACCOUNT_NAME,
			"User Account Name",
			"ユーザアカウント名"
		},
		{ KEY_TABLE_HEADER_USER_NAME,
			"User Name",
			"ユーザ名"
		},
		{ KEY_TABLE_PW_CHANGED_ON,
				"PW changed on",
				"パスワード変更日"
		},
		{ KEY_TABLE_HEADER_MFA,
				"Multi-factor Authentication",
				"多要素認証"
		},
		{ KEY_TABLE_HEADER_INACTIVE,
			"Inactive",
			"停止"
		},
		{ KEY_TABLE_HEADER_AUTHORIZED_AS_DESIGNER,
			"Design",
			"設計"
		},
		{ KEY_TABLE_HEADER_AUTHORIZED_AS_ADMINISTRATOR,
			"Admin.",
			"管理"
		},
		{ KEY_TABLE_HEADER_VIEW_ONLY_USER,
			"View-only",
			"照会専用"
		},		
		{ KEY_TABLE_HEADER_PERSONAL_APP_MANAGER,
				"P-Ltd.",
				"P限定"
		},
		{ KEY_TABLE_HEADER_AUTHORIZED_AS_USER_MANAGER,
			"Users",
			"ユーザ"
		},
		{ KEY_TABLE_HEADER_AUTHORIZED_AS_LICENSE_MANAGER,
			"Lic.",
			"ライセンス"
		},		
		{ KEY_TABLE_HEADER_AUTHORIZED_AS_LOG_MANAGER,
			"Log.",
			"処理記録"
		},		
		{ KEY_TABLE_HEADER_APP_SPECIFIED,
			"AP-specified",
			"AP限定"
		},
		{ KEY_TABLE_HEADER_CONTRACT_GLOBAL_ID,
			"Contract ID",
			"契約ID"
		},	
		{ KEY_TABLE_HEADER_STARTING_PERIOD,
			"Sarting",
			"開始月"
		},	
		{ KEY_TABLE_HEADER_ENDING_PERIOD,
			"Ending",
			"終了月"
		},	
		{ KEY_TABLE_HEADER_STATUS,
			"Status",
			"状況"
		},	
		{ KEY_TABLE_HEADER_DESCRIPTION,
			"Description",
			"内容"
		},	
		{ KEY_TABLE_HEADER_LOGGED_TIME,
			"Logged Time",
			"実行日時"
		},	
		{ KEY_TABLE_HEADER_OPERATOR,
			"Operator",
			"実行者"
		},	
		{ KEY_TABLE_HEADER_APPLICATION_LABEL,
			"Application",
			"アプリケーション"
		},	
		{ KEY_TABLE_HEADER_OBJECT_TYPE,
			"Object Type",
			"オブジェクトタイプ"
		},	
		{ KEY_TABLE_HEADER_OBJECT_LABEL,
			"Label",
			"ラベル"
		},	
		{ KEY_TABLE_HEADER_ACTION_TYPE,
			"Action",
			"アクション"
		},			
		{ KEY_TABLE_HEADER_LOCALE_NAME,
			"Language(Locale) display name",
			"言語（ロケール）表示名"
		},		
		{ KEY_TABLE_HEADER_LOCALE,
			"Locale",
			"ロケール"
		},			
		{ KEY_BUTTON_ADD,
			"&Add",
			"新規作成(&A)"
		},
		{ KEY_BUTTON_EDIT,
			"&Edit...",
			"編集(&E)..."
		},	
		{ KEY_BUTTON_DELETE,
			"Delete(&R)",
			"削除(&R)"
		},	
		{ KEY_BUTTON_DELETE_LOG,
			"Delete Records Older than Selected",
			"選択行より古いレコードを削除"
		},
		{ KEY_BUTTON_VIEW_LOG_CONTENT,
			"&View Content",
			"内容表示(&V)"
		},	
		{ KEY_BUTTON_TO_CLIPBOARD,
			"To Clipboard(&X)",
			"クリップボードへ(&X)"
		},	
		{ KEY_BUTTON_FM_CLIPBOARD,
			"From Clipboard(&M)",
			"クリップボードから(&M)"
		},	
		{ KEY_BUTTON_REINITIALIZE_SYSTEM,
			"Re&initialize",
			"再初期化(&I)"
		},	

		{ KEY_BUTTON_DELETE_LICENSE,
			"Delete License",
			"ライセンス削除"
		},
		{ KEY_BUTTON_ACCEPT_GRANT,
			"Install License &Grant",
			"ライセンス許諾ファイル組込(&G)"
		},
		{ KEY_BUTTON_ACCEPT_GRANT2,
			"Install License Grant",
			"ライセンス許諾ファイル組込"
		},
		{ KEY_TITLE_USER_PROTECTED,
			"**User is protected.**",
			"**保護されたユーザーのため変更できません。**"
		},
		{ KEY_TITLE_USER_ACCOUNT,
			" User Account : ",
			" ユーザーアカウント : "
		},	
		{ KEY_TITLE_USER_NAME,
			" User Name : ",
			" ユーザー名 : "
		},	
		{ KEY_TITLE_EMAIL_ADDRESS,
			" E-mail Address(Optional) : ",
			" Eメールアドレス(任意) : "
		},	
		{ KEY_TITLE_LOCALE,
			" Language(Optional) : ",
			" 言語(任意) : "
		},	
		{ KEY_TITLE_INACTIVE,
			"Inactive",
			"使用停止中"
		},	
		{ KEY_TITLE_BASIC_AUTHORIZATION,
			"Basic Authorization",
			"基本権限"
		},	
		{ KEY_TITLE_ADDITIONAL_AUTHORIZATION,
			"Additional Authorization",
			"付加的権限"
		},	
		{ KEY_TITLE_AUTHORIZED_AS_DESIGNER,
			"Designer(and Admin)",
			"設計者(兼、管理者)"
		},		
		{ KEY_TITLE_AUTHORIZED_AS_ADMINISTRATOR,
			"Administrator",
			"管理者" 
		},		
		{ KEY_TITLE_VIEW_ONLY_USER,
				"View-only User",
				"照会専用ユーザ" 
				},			
		{ KEY_TITLE_AUTHORIZED_AS_USER_MANAGER,
			"Authorized As User Manager",
			"ユーザ管理権限あり" 
		},		
		{ KEY_TITLE_AUTHORIZED_AS_LICENSE_MANAGER,
			"Authorized As License Manager",
			"ライセンス管理権限あり" 
		},		
		{ KEY_TITLE_AUTHORIZED_AS_LOG_MANAGER,
			"Authorized As Log Manager",
			"処理記録管理権限あり" 
		},		
		{ KEY_TITLE_APP_SPECIFIED,
			"Application Specified",
			"アプリケーション限定" 
		},		
		{ KEY_TITLE_CHANGE_PASSWORD,
			"Change Password",
			"パスワードを変更する"
		},	
		{ KEY_TITLE_PASSWORD_CHANGED_ON,
			"Password changed on :",
			"パスワード変更日時:"
		},	
		{ KEY_TITLE_PASSWORD,
			" New Password : ",
			" 新パスワード : "
		},	
		{ KEY_TITLE_PASSWORD_RETYPED,
			" Confirm New Password : ",
			" 新パスワード(確認) : "
		},	
		{ KEY_TITLE_MFA_ENABLE,
				"Enable multi-factor authentication",
				"多要素認証を有効にする"
		},				
		{ KEY_TITLE_MFA_SECRETKEY,
				"Secret key: ",
				"シークレットキー: "				
		},
		{ KEY_TITLE_MFA_DESCRIPTION,
				"<html>Please register the above QRCode or secret key to your MFA devise(*).<br> * Phone application Google Authenticator or Microsoft Authenticator</html>",				
				"<html>上記QRコートもしくはシークレットキーをMFAデバイス（※）に登録ください。<br> ※ 携帯アプリ Google Authenticator 又は Microsoft Authenticator</html>"				
		},

		{ KEY_TITLE_MFA_CODE,
				"Authentication code: ",
				"認証コード: "				
		},
		{ KEY_TITLE_MFA_ENABLED_ON,
				"Multi-factor authentication enabled on :",
				"多要素認証適用日時:"
		},	
		{ KEY_TITLE_SINGLE_SIGN_ON,
				"Use fusion_place user/password authentication when single sign-on is enabled",
				"シングルサインオン有効時にfusion_placeユーザ/パスワード認証を使用する"
		},	
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_ON,
				"(The current system setting is **USE**.)",
				"(現在のシステム全体設定値は **使用する** です。)"
		},	
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_OFF,
				"(The current system setting is **NOT use**.)",
				"(現在のシステム全体設定値は **使用しない** です。)"
		},	
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT,
				"Use the current system setting",
				"システム全体設定に従う"
		},	
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_ON,
				"Use",
				"使用する"
		},	
		{ KEY_TITLE_FP_USER_PASSWORD_ENABLED_OFF,
				"Not use",
				"使用しない"
		},	
		{ KEY_TABLE_HEADER_TASK_NAME, 
			"Task name",
			"タスク名"
		},
		{ KEY_TABLE_HEADER_START_TIME, 
			"Started at",
			"開始日時"
		},
		{ KEY_TABLE_HEADER_TASK_STATUS, 
			"Status",
			"状況"
		},
		{ KEY_TABLE_HEADER_END_TIME, 
			"Ended at",
			"終了日時"
		},
		{ KEY_TITLE_LICENSE,
			"License",
			"ライセンス"
		},
		{ KEY_TITLE_MORATORIUM,
			"Moratorium Key",
			"モラトリアムキー"
		},
		{ KEY_TITLE_CUSTOMER_GIVEN_NAME,
			"Customer-given Name: ",
			"お客様側管理名称:"
		},
		{ KEY_TITLE_SYSTEM_KEY,
			"System Key: ",
			"システムキー:"
		},
		{ KEY_TITLE_INITIALIZED_DATE,
			"Initialized At: ",
			"初期化日時:"
		},
		{ KEY_TITLE_LICENSES,
			"Licenses",
			"ライセンス"
		},
		{ KEY_TITLE_COMMON_USER_COUNT,
			" Common User Count: ",
			" 一般ユーザ数:"
		},			
		{ KEY_TITLE_UNRESTRICTED_USER_COUNT,
			" Unrestricted User Count: ",
			" フル機能ユーザ数:"
		},	
		{ KEY_TITLE_VIEW_ONLY_USER_COUNT,
			" View-only User Count: ",
			" 照会専用ユーザ数:"
		},	
		{ KEY_TITLE_INACTIVE_USER_COUNT,
			" Inactive User Count: ",
			" 使用停止ユーザ数:"
		},	
		{ KEY_TITLE_DISABLE_LICENSE_CHECKING,
			"Disable &License Checking",
			"ライセンスチェック機能を停止する(&L)"
		},	
		{ KEY_TITLE_MORATORIUM_KEY,
			"Moratorium Key",
			"モラトリアムキー"
		},			
		{ KEY_TITLE_EXPLANATION,
			"Explanation", 
			"キーの意味の説明"
		},		
		{ KEY_TITLE_LOGGED_TIME,
			"Executed On :", 
			"実行日時:"
		},		
		{ KEY_TITLE_OPERATOR,
			", by :", 
			"実行者:"
		}

	};

	// automatically generate an array.
	private static final Object[][] DEFAULT_CONTENTS = contentsForColumn(ENGLISH_COLUMN);

	//Creates a two dimensional array.
	protected static Object[][] contentsForColumn(int column) {
		// Allocates one output row per content row, each holding exactly two cells: the key and
		// the text from the chosen column. Example: the row {KEY_BUTTON_ADD, "&Add", "新規作成(&A)"}
		// becomes {"button.add", "&Add"} for column 1 and {"button.add", "新規作成(&A)"} for column 2.
		Object[][] result = new Object[CONTENT_ROWS.length][2];
		// The loop copies references to the strings; it does not copy the strings themselves. An
		// empty CONTENT_ROWS would give an empty array and a bundle with no keys.
		for (int i = 0; i < CONTENT_ROWS.length; i++) {
			result[i][0] = CONTENT_ROWS[i][0];
			// Column must be 1 or 2 for a real caption. Column 0 would map each key to itself, and
			// 3 or more throws ArrayIndexOutOfBoundsException on the first row.
			result[i][1] = CONTENT_ROWS[i][column];
		}
		// Each call builds a new array, so only DEFAULT_CONTENTS is shared through getContents.
		return result;
	}
}
