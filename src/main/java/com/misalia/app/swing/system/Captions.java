/*
 * Maps caption keys used by this package's dialogs and panels to display text, as a
 * ListResourceBundle whose own values are the English texts. All captions sit in one table,
 * bundleRows, where each row holds a key constant declared above it, its English text and its
 * Japanese text. buildContents copies one text column out of that table into the key/value pairs
 * that ListResourceBundle expects. englishContents is built from the English column while the
 * class initializes, and getContents hands it out. buildContents and the column constants can also
 * be reached from this package, so passing columnJapanese yields the Japanese pairs from the same
 * table.
 */
package com.misalia.app.swing.system;

import java.util.ListResourceBundle;

/**
 * Base bundle for the system dialog captions. Its values are taken from the English column, so a
 * lookup that resolves to this base bundle gets English text.
 */
public final class Captions extends ListResourceBundle {

    /**
     * Index of the English text in each bundleRows row. Index 0 holds the key, so the only valid
     * text columns are 1 and 2.
     */
    protected static final int columnEnglish = 1;

    /**
     * Index of the Japanese text in each bundleRows row. It must stay below the row length of 3,
     * or buildContents throws ArrayIndexOutOfBoundsException.
     */
    protected static final int columnJapanese = 2;

    /**
     * Keys used by code in this package to look up captions. A key with no row in bundleRows makes
     * getString throw MissingResourceException in every language.
     */
    static final String dialogTitleUserAccountManagement = "dialog.title.user.account.management";

    /**
     * Lookups use the string value, not the Java name. Renaming the constant leaves lookups
     * unchanged, but changing the string changes the key that getString must be given.
     */
    static final String dialogTitleUserAccount = "dialog.title.user.account";

    static final String dialogTitleLicenseManagement = "dialog.title.license.management";

    static final String dialogTitleMasterChangeHistory = "dialog.title.master.change.history";

    static final String dialogTitleSystemSettings = "dialog.title.system.settings";

    /**
     * A key's wording need not match its text. This key resolves to "Server-side Asynchronous Task
     * Status" in English, which says more than the key does.
     */
    static final String dialogTitleTaskList = "dialog.title.task.list";

    static final String dialogTitleMfaSetting = "dialog.title.mfa.setting";

    /**
     * In the Japanese column this key and tableHeaderMfa both resolve to 多要素認証. They stay separate
     * rows, so either text can change without touching the other.
     */
    static final String dialogTitleMfaCode = "dialog.title.mfa.code";

    /**
     * Leading and trailing blanks in this text and similar label texts belong to the value, and
     * the bundle returns them as they are.
     */
    static final String titleCurrentTime = "title.current.time";

    /**
     * Both texts state 30 seconds literally and hold no placeholder, so a different period means
     * editing both strings.
     */
    static final String msgUpdatedEveryNSeconds = "msg.updated.every.n.seconds";

    /**
     * This key gives the plural "Languages", while titleLanguages at the end of the list gives the
     * singular "Language". Callers pick the form by choosing the key.
     */
    static final String panelTitleLanguage = "panel.title.language";

    static final String panelTitleAppListFilters = "panel.title.app.list.filters";

    static final String panelTitleViewOnlyAppConstraints = "panel.title.view.only.app.constraints";

    static final String panelTitleAdministrativeUserOnlyAppConstraints
            = "panel.title.administrative.user.only.app.constraints";

    /**
     * Each long text is a chain of literals joined with +, so it is one compile-time constant
     * string. The English pieces begin with a blank to keep words apart, while the Japanese pieces
     * join with no blank.
     */
    static final String titleFilterAppsListByApplicationAuthority
            = "title.filter.apps.list.by.application.authority";

    static final String titleFilterAppsListByParticipantAuthority
            = "title.filter.apps.list.by.participant.authority";

    static final String tableHeaderUserAccountName = "table.header.user.account.name";

    static final String tableHeaderUserName = "table.header.user.name";

    /**
     * Its English text "PW changed on" is a short header form. The label form with the full word
     * and a colon is titlePasswordChangedOn.
     */
    static final String tablePwChangedOn = "table.pw.changed.on";

    /**
     * In bundleRows this key's row comes after tableHeaderMfa's, the reverse of the declaration
     * order here.
     */
    static final String tableHeaderInactive = "table.header.inactive";

    static final String tableHeaderMfa = "table.header.mfa";

    /**
     * Header texts are short forms of the matching title texts. For example, "Design" here pairs
     * with "Designer(and Admin)" under titleAuthorizedAsDesigner, which keeps table columns
     * narrow.
     */
    static final String tableHeaderAuthorizedAsDesigner = "table.header.authorized.as.designer";

    static final String tableHeaderAuthorizedAsAdministrator = "table.header.authorized.as.administrator";

    static final String tableHeaderViewOnlyUser = "table.header.view.only.user";

    static final String tableHeaderPersonalAppManager = "table.header.personal.app.manager";

    static final String tableHeaderAuthorizedAsUserManager = "table.header.authorized.as.user.manager";

    static final String tableHeaderAuthorizedAsLicenseManager = "table.header.authorized.as.license.manager";

    static final String tableHeaderAuthorizedAsLogManager = "table.header.authorized.as.log.manager";

    static final String tableHeaderAppSpecified = "table.header.app.specified";

    static final String tableHeaderContractGlobalId = "table.header.contract.global.id";

    static final String tableHeaderStartingPeriod = "table.header.starting.period";

    static final String tableHeaderEndingPeriod = "table.header.ending.period";

    /**
     * Both this key and tableHeaderTaskStatus resolve to "Status" / 状況. They are still separate
     * rows, so the task table's header can change on its own.
     */
    static final String tableHeaderStatus = "table.header.status";

    static final String tableHeaderDescription = "table.header.description";

    static final String tableHeaderLoggedTime = "table.header.logged.time";

    static final String tableHeaderOperator = "table.header.operator";

    static final String tableHeaderApplicationLabel = "table.header.application.label";

    static final String tableHeaderObjectType = "table.header.object.type";

    static final String tableHeaderObjectLabel = "table.header.object.label";

    static final String tableHeaderActionType = "table.header.action.type";

    static final String tableHeaderLocaleName = "table.header.locale.name";

    /**
     * The short header "Locale" goes with tableHeaderLocaleName, whose longer text labels the
     * display-name column.
     */
    static final String tableHeaderLocale = "table.header.locale";

    /**
     * Button texts carry an '&' before one letter, and it is the same letter in both columns, e.g.
     * "&Add" and "新規作成(&A)". The '&' is part of the stored value.
     */
    static final String buttonAdd = "button.add";

    /**
     * Text after the marked letter is kept as stored. "&Edit..." and "編集(&E)..." both end with
     * three dots.
     */
    static final String buttonEdit = "button.edit";

    static final String buttonDelete = "button.delete";

    static final String buttonDeleteLog = "button.delete.log";

    static final String buttonViewLogContent = "button.view.log.content";

    static final String buttonToClipboard = "button.to.clipboard";

    static final String buttonFmClipboard = "button.fm.clipboard";

    /**
     * The marker need not come before the first letter, and the case may differ between columns.
     * "Re&initialize" marks a lower-case i, while the Japanese text marks (&I).
     */
    static final String buttonReinitializeSystem = "button.reinitialize.system";

    /**
     * This key marks D, just as buttonDelete and buttonDeleteLog do. The texts alone do not keep
     * marked letters distinct between buttons.
     */
    static final String buttonDeleteLicense = "button.delete.license";

    static final String buttonAcceptGrant = "button.accept.grant";

    /**
     * Same texts as buttonAcceptGrant, but without the '&' marker.
     */
    static final String buttonAcceptGrant2 = "button.accept.grant2";

    /**
     * This label keeps blanks on both sides and a colon. dialogTitleUserAccount names the same
     * subject as a dialog title with neither.
     */
    static final String titleUserAccount = "title.user.account";

    static final String titleUserName = "title.user.name";

    static final String titleEmailAddress = "title.email.address";

    static final String titleLocale = "title.locale";

    static final String titleInactive = "title.inactive";

    static final String titleBasicAuthorization = "title.basic.authorization";

    static final String titleAdditionalAuthorization = "title.additional.authorization";

    static final String titleAuthorizedAsDesigner = "title.authorized.as.desiner";

    static final String titleAuthorizedAsAdministrator = "title.authorized.as.administrator";

    static final String titleViewOnlyUser = "title.view.only.user";

    static final String titleAuthorizedAsUserManager = "title.authorized.as.user.manager";

    static final String titleAuthorizedAsLicenseManager = "title.authorized.as.license.manager";

    static final String titleAuthorizedAsLogManager = "title.authorized.as.log.manager";

    static final String titleAppSpecified = "title.app.specified";

    static final String titleChangePassword = "title.change.password";

    /**
     * Not every label uses the blank-padded layout. This one has no leading blank, and it ends in
     * " :" in English but ":" in Japanese. Callers get exactly the padding that is stored.
     */
    static final String titlePasswordChangedOn = "title.password.changed.on";

    static final String titlePassword = "title.password";

    static final String titlePasswordRetyped = "title.password.retyped";

    static final String titleMfaEnable = "title.mfa.enable";

    /**
     * Both texts end with ": ", which leaves one blank between the label and whatever is placed
     * after it.
     */
    static final String titleMfaSecretKey = "title.mfa.secretkey";

    /**
     * Both texts start with "<html>", which Swing renders as HTML, so "<br>" breaks the line. The
     * tags must stay balanced in each column.
     */
    static final String titleMfaDescription = "title.mfa.description";

    static final String titleMfaCode = "title.mfa.code";

    static final String titleMfaEnabledOn = "title.mfa.enabled.on";

    static final String tableHeaderTaskName = "table.header.task.name";

    static final String tableHeaderStartTime = "table.header.start.time";

    static final String tableHeaderTaskStatus = "table.header.task.status";

    static final String tableHeaderEndTime = "table.header.end.time";

    static final String titleLicense = "title.license";

    static final String titleMoratorium = "title.moratorium";

    static final String titleCustomerGivenName = "title.customer.given.name";

    static final String titleSystemKey = "title.system.key";

    static final String titleInitializedDate = "title.initialized.date";

    static final String titleLicenses = "title.licenses";

    /**
     * The English count labels end with ": " and start with a blank, while the Japanese ones end
     * with ":" and no trailing blank. Blanks are stored per column, not applied by the bundle.
     */
    static final String titleCommonUserCount = "title.common.user.count";

    static final String titleUnrestrictedUserCount = "title.unrestricted.user.count";

    static final String titleViewOnlyUserCount = "title.view.only.user.count";

    static final String titleInactiveUserCount = "title.inactive.user.count";

    /**
     * A '&' marker is not limited to button keys. This title key carries "&License" and (&L), so
     * the marker follows the text, not the key's prefix.
     */
    static final String titleDisableLicenseChecking = "title.disable.license.checking";

    /**
     * Same texts as titleMoratorium, but under a separate key, so editing one row leaves the other
     * unchanged.
     */
    static final String titleMoratoriumKey = "title.moratorium.key";

    static final String titleExplanation = "title.explanation";

    static final String titleLoggedTime = "title.logged.time";

    /**
     * The English text begins with ", by :" while the Japanese text is just 実行者:, so the columns
     * differ in punctuation as well as in wording.
     */
    static final String titleOperator = "title.operator";
    /**
     * From here the constants come without blank lines, and some use an upper-case KEY_ style.
     * Naming style has no effect on lookup, since only the string values reach bundleRows.
     */
    static final String KEY_PANEL_TITLE_SINGLE_SIGN_ON_SETTING = "panel.title.single.sign.on.setting";
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_WHEN_SSO = "title.fp.user.password.enabled.when.sso";
    /**
     * The asterisks are part of the stored text in both columns. The bundle does not process them,
     * so a caller receives "**User is protected.**" as written.
     */
    static final String KEY_TITLE_USER_PROTECTED = "title.user.protected";
    /**
     * Its English and Japanese texts are the same as those under
     * KEY_TITLE_FP_USER_PASSWORD_ENABLED_WHEN_SSO, but it is a separate row, so the two can
     * diverge.
     */
    static final String KEY_TITLE_SINGLE_SIGN_ON = "title.single.sign.on";
    /**
     * The ON and OFF variants below differ only in the emphasized word, USE versus NOT use. Both
     * keep the surrounding parentheses in each column.
     */
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_ON = "title.fp.user.password.enabled.default.on";
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_OFF = "title.fp.user.password.enabled.default.off";
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT = "title.fp.user.password.enabled.default";
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_ON = "title.fp.user.password.enabled.on";
    static final String KEY_TITLE_FP_USER_PASSWORD_ENABLED_OFF = "title.fp.user.password.enabled.off";
    static final String tableHeaderLocalKey = "table.header.local.key";
    static final String tableHeaderNumOfUsers = "table.header.num.of.users";
    static final String tableHeaderDuration = "table.header.duration";
    static final String tableHeaderExpiringPeriod = "table.header.expiring.period";
    /**
     * The letters in the headers link the columns. a is the user count from tableHeaderNumOfUsers
     * and c the months from tableHeaderDuration, so 5 users over 12 months reads as e = 60. Only
     * the Japanese text calls e 積数.
     */
    static final String tableHeaderTotalPoints = "table.header.total.points";
    /**
     * The suffixes 0, 1 and 2 give "Current Month ", "Next Month" and "+2 Month". The English text
     * of suffix 0 keeps a trailing blank, which getString returns as it is.
     */
    static final String tableHeaderConsumption0 = "table.header.consumption_0";
    static final String tableHeaderConsumption1 = "table.header.consumption_1";
    static final String tableHeaderConsumption2 = "table.header.consumption_2";
    static final String buttonNewLicense = "button.new.license";
    static final String buttonConfirmLicense = "button.confirm.license";
    static final String buttonExtractOrder = "button.extract.order";
    /**
     * Holds the same texts as buttonExtractOrder with the marker removed. "C&reate Purchase Order"
     * becomes "Create Purchase Order", and 購入オーダファイル作成(&R) drops the (&R) part.
     */
    static final String buttonExtractOrder2 = "button.extract.order2";
    static final String titleLimitedToPersonalApp = "title.limited.to.personal.app";
    static final String tableHeaderUser = "table.header.user";
    static final String titleLicensesAndUserCounts = "title.licenses.and.user.counts";
    static final String titlePurchasedLicenses = "title.purchased.licenses";
    static final String titlePrepurchaseLicenses = "title.prepurchase.licenses";
    static final String titleActiveUserCount = "title.active.user.count";
    static final String titleUserCount = "title.user.count";
    static final String titleLicensedUserCount = "title.licensed.user.count";
    /**
     * This is the last key with a row in bundleRows. A new caption needs both a constant here and
     * a three-entry row there.
     */
    static final String titleLanguages = "title.languages";

    /**
     * The base bundle answers with the English values. The array is built once at class
     * initialization, and this method returns that same instance on every call.
     */
    @Override
    public Object[][] getContents() {
        // The values come from column 1, so on this bundle getString(buttonAdd) yields "&Add" and
        // getString(titleUserName) yields " User Name : " with its blanks.
        return englishContents;
    }

    /**
     * One row per caption: key, English text, Japanese text. Every row needs all three entries,
     * because a shorter row makes buildContents throw during class initialization. Then no
     * Captions bundle loads in any language, since the per-language bundles also initialize this
     * class. No entry may be null, because ListResourceBundle rejects null keys and values. Row
     * order has no effect on lookup.
     */
    private static final Object[][] bundleRows = {
        { dialogTitleUserAccountManagement,
            "User Account Management",
            "ユーザアカウント管理" },
        { dialogTitleUserAccount,
            "User Account",
            "ユーザアカウント" },
        { dialogTitleLicenseManagement,
            "License Management",
            "ライセンス管理" },
        { dialogTitleMasterChangeHistory,
            "Master Change History",
            "マスタ変更履歴" },
        { dialogTitleSystemSettings,
            "System Settings",
            "システム全体設定" },
        { dialogTitleTaskList,
            "Server-side Asynchronous Task Status",
            "サーバサイド非同期処理状況" },
        { dialogTitleMfaSetting,
            "Multi-factor authentication setting",
            "多要素認証設定" },
        { dialogTitleMfaCode,
            "Multi-factor authentication",
            "多要素認証" },
        { titleCurrentTime, " Status at: ", " データ取得時刻 : " },
        { msgUpdatedEveryNSeconds,
            " Updated every 30 seconds.",
            " 30秒ごとに更新されます。" },
        { panelTitleLanguage, "Languages", "言語" },
        { panelTitleAppListFilters,
            "Application filtering criteria",
            "アプリケーション絞り込み条件" },
        { panelTitleViewOnlyAppConstraints,
            "Label constraint for view-only applications",
            "アプリケーションラベル制約(照会専用 指定)" },
        { panelTitleAdministrativeUserOnlyAppConstraints,
            "Label constraint for administrative-users-only applications",
            "アプリケーションラベル制約(設計者／管理者専用 指定)" },
        { titleFilterAppsListByApplicationAuthority,
            "Show in the application list of the manager only those applications"
            + " to which the user is assigned as a designer or manager,"
            + " if she/he is an application-specified full-featured user.",
            "マネージャのアプリケーション一覧で、"
            + "アプリケーション限定のフル機能ユーザに対しては、"
            + "自身が設計・管理権限を付与されているアプリケーションのみ、表示する。" },
        { titleFilterAppsListByParticipantAuthority,
            "Show in the application list of the browser/contributor only those applications"
            + " in which the user is assigned to at least one participant,"
            + " if she/he is a general or view-only user.",
            "ブラウザ・コントリビュータのアプリケーション一覧で、"
            + "一般ユーザ・照会専用ユーザに対しては、"
            + "自身が業務責任単位別実行権限を付与されているアプリケーションのみ、表示する。" },
        { tableHeaderUserAccountName, "User Account Name", "ユーザアカウント名" },
        { tableHeaderUserName, "User Name", "ユーザ名" },
        { tablePwChangedOn, "PW changed on", "パスワード変更日" },
        { tableHeaderMfa, "Multi-factor Authentication", "多要素認証" },
        { tableHeaderInactive, "Inactive", "停止" },
        { tableHeaderAuthorizedAsDesigner, "Design", "設計" },
        { tableHeaderAuthorizedAsAdministrator, "Admin.", "管理" },
        { tableHeaderViewOnlyUser, "View-only", "照会専用" },
        { tableHeaderPersonalAppManager, "P-Ltd.", "P限定" },
        { tableHeaderAuthorizedAsUserManager, "Users", "ユーザ" },
        { tableHeaderAuthorizedAsLicenseManager, "Lic.", "ライセンス" },
        { tableHeaderAuthorizedAsLogManager, "Log.", "処理記録" },
        { tableHeaderAppSpecified, "AP-specified", "AP限定" },
        { tableHeaderContractGlobalId, "Contract ID", "契約ID" },
        { tableHeaderStartingPeriod, "Sarting", "開始月" },
        { tableHeaderEndingPeriod, "Ending", "終了月" },
        { tableHeaderStatus, "Status", "状況" },
        { tableHeaderDescription, "Description", "内容" },
        { tableHeaderLoggedTime, "Logged Time", "実行日時" },
        { tableHeaderOperator, "Operator", "実行者" },
        { tableHeaderApplicationLabel, "Application", "アプリケーション" },
        { tableHeaderObjectType, "Object Type", "オブジェクトタイプ" },
        { tableHeaderObjectLabel, "Label", "ラベル" },
        { tableHeaderActionType, "Action", "アクション" },
        { tableHeaderLocaleName,
            "Language(Locale) display name",
            "言語（ロケール）表示名" },
        { tableHeaderLocale, "Locale", "ロケール" },
        { buttonAdd, "&Add", "新規作成(&A)" },
        { buttonEdit, "&Edit...", "編集(&E)..." },
        { buttonDelete, "&Delete", "削除(&D)" },
        { buttonDeleteLog, "&Delete Records Older than Selected", "選択行より古いレコードを削除(&D)" },
        { buttonViewLogContent, "&View Content", "内容表示(&V)" },
        { buttonToClipboard, "&To Clipboard", "クリップボードへ(&T)" },
        { buttonFmClipboard, "&From Clipboard", "クリップボードから(&F)" },
        { buttonReinitializeSystem, "Re&initialize", "再初期化(&I)" },
        { buttonDeleteLicense, "&Delete License", "ライセンス削除(&D)" },
        { buttonAcceptGrant, "Install License &Grant", "ライセンス許諾ファイル組込(&G)" },
        { buttonAcceptGrant2, "Install License Grant", "ライセンス許諾ファイル組込" },
        { titleUserAccount, " User Account : ", " ユーザーアカウント : " },
        { titleUserName, " User Name : ", " ユーザー名 : " },
        { titleEmailAddress, " E-mail Address(Optional) : ", " Eメールアドレス(任意) : " },
        { titleLocale, " Language(Optional) : ", " 言語(任意) : " },
        { titleInactive, "Inactive", "使用停止中" },
        { titleBasicAuthorization, "Basic Authorization", "基本権限" },
        { titleAdditionalAuthorization, "Additional Authorization", "付加的権限" },
        { titleAuthorizedAsDesigner, "Designer(and Admin)", "設計者(兼、管理者)" },
        { titleAuthorizedAsAdministrator, "Administrator", "管理者" },
        { titleViewOnlyUser, "View-only User", "照会専用ユーザ" },
        { titleAuthorizedAsUserManager, "Authorized As User Manager", "ユーザ管理権限あり" },
        { titleAuthorizedAsLicenseManager, "Authorized As License Manager", "ライセンス管理権限あり" },
        { titleAuthorizedAsLogManager, "Authorized As Log Manager", "処理記録管理権限あり" },
        { titleAppSpecified, "Application Specified", "アプリケーション限定" },
        { titleChangePassword, "Change Password", "パスワードを変更する" },
        { titlePasswordChangedOn, "Password changed on :", "パスワード変更日時:" },
        { titlePassword, " Password : ", " パスワード : " },
        { titlePasswordRetyped, " Password (Retype): ", " パスワード(確認) : " },
        { titleMfaEnable, "Enable multi-factor authentication", "多要素認証を有効にする" },
        { titleMfaSecretKey, "Secret key: ", "シークレットキー: " },
        { titleMfaDescription,
            "<html>Please register the above QRCode or secret key to your MFA devise(*)."
            + "<br> * Phone application Google Authenticator or Microsoft Authenticator</html>",
            "<html>上記QRコートもしくはシークレットキーをMFAデバイス（※）に登録ください。"
            + "<br> ※ 携帯アプリ Google Authenticator 又は Microsoft Authenticator</html>" },
        { titleMfaCode, "Authentication code: ", "認証コード: " },
        { titleMfaEnabledOn, "Multi-factor authentication enabled on :", "多要素認証適用日時:" },
        { tableHeaderTaskName, "Task name", "タスク名" },
        { tableHeaderStartTime, "Started at", "開始日時" },
        { tableHeaderTaskStatus, "Status", "状況" },
        { tableHeaderEndTime, "Ended at", "終了日時" },
        { titleLicense, "License", "ライセンス" },
        { titleMoratorium, "Moratorium Key", "モラトリアムキー" },
        { titleCustomerGivenName, "Customer-given Name: ", "お客様側管理名称:" },
        { titleSystemKey, "System Key: ", "システムキー:" },
        { titleInitializedDate, "Initialized At: ", "初期化日時:" },
        { titleLicenses, "Licenses", "ライセンス" },
        { titleCommonUserCount, " Common User Count: ", " 一般ユーザ数:" },
        { titleUnrestrictedUserCount, " Unrestricted User Count: ", " フル機能ユーザ数:" },
        { titleViewOnlyUserCount, " View-only User Count: ", " 照会専用ユーザ数:" },
        { titleInactiveUserCount, " Inactive User Count: ", " 使用停止ユーザ数:" },
        { titleDisableLicenseChecking, "Disable &License Checking", "ライセンスチェック機能を停止する(&L)" },
        { titleMoratoriumKey, "Moratorium Key", "モラトリアムキー" },
        { titleExplanation, "Explanation", "キーの意味の説明" },
        { titleLoggedTime, "Executed On :", "実行日時:" },
        { titleOperator, ", by :", "実行者:" },
        {KEY_PANEL_TITLE_SINGLE_SIGN_ON_SETTING, "Single sign-on", "シングルサインオン"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_WHEN_SSO, "Use fusion_place user/password authentication when single sign-on is enabled", "シングルサインオン有効時にfusion_placeユーザ/パスワード認証を使用する"},
        {KEY_TITLE_USER_PROTECTED, "**User is protected.**", "**保護されたユーザーのため変更できません。**"},
        {KEY_TITLE_SINGLE_SIGN_ON, "Use fusion_place user/password authentication when single sign-on is enabled", "シングルサインオン有効時にfusion_placeユーザ/パスワード認証を使用する"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_ON, "(The current system setting is **USE**.)", "(現在のシステム全体設定値は **使用する** です。)"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT_OFF, "(The current system setting is **NOT use**.)", "(現在のシステム全体設定値は **使用しない** です。)"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_DEFAULT, "Use the current system setting", "システム全体設定に従う"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_ON, "Use", "使用する"},
        {KEY_TITLE_FP_USER_PASSWORD_ENABLED_OFF, "Not use", "使用しない"},
        {tableHeaderLocalKey, "Local Key", "ローカルキー"},
        {tableHeaderNumOfUsers, "# of Users(a)", "ユーザ数(a)"},
        {tableHeaderDuration, "Months(c)", "月数(c)"},
        {tableHeaderExpiringPeriod, "Ending(d)", "終了月(d)"},
        {tableHeaderTotalPoints, "Cumulative Total # of Users(e=a*c)", "積数(e=a*c)"},
        {tableHeaderConsumption0, "Current Month ", "当月"},
        {tableHeaderConsumption1, "Next Month", "翌月"},
        {tableHeaderConsumption2, "+2 Month", "翌々月"},
        {buttonNewLicense, "&Add License", "ライセンス追加(&A)"},
        {buttonConfirmLicense, "&Confirm License", "ライセンス内容確定(&C)"},
        {buttonExtractOrder, "C&reate Purchase Order", "購入オーダファイル作成(&R)"},
        {buttonExtractOrder2, "Create Purchase Order", "購入オーダファイル作成"},
        {titleLimitedToPersonalApp, "Limited to Personal Application", "パーソナルアプリケーション限定"},
        {tableHeaderUser, "User", "ユーザ"},
        {titleLicensesAndUserCounts, "Licenses and User Counts", "ライセンスとユーザ数"},
        {titlePurchasedLicenses, "Purchased Licenses", "購入済みライセンス"},
        {titlePrepurchaseLicenses, "Pre-Purchase Licenses", "未購入のライセンス"},
        {titleActiveUserCount, " Current Active User Count: ", " 現在のアクティブユーザ数："},
        {titleUserCount, " Current Registered User Count: ", " 現在の登録ユーザ数："},
        {titleLicensedUserCount, " Current Licensed User Count: ", " 現在のライセンスユーザ数："},
        {titleLanguages, "Language", "言語"}
    };

    /**
     * This field must stay below bundleRows. Static fields initialize in textual order, so if it
     * were moved above, buildContents would read a null bundleRows and class initialization would
     * fail with NullPointerException.
     */
    private static final Object[][] englishContents
            = buildContents(columnEnglish);

    /**
     * Creates bundle contents of key/value pairs from the specified column.
     *
     * @param column the column whose texts become the values.
     *
     * @return the key/value pairs built from the column.
     */
    protected static Object[][] buildContents(int column) {
        // The result has exactly one key/value pair per row, in row order.
        Object[][] contents
                = new Object[bundleRows.length][2];

        // The loop runs once per row, so an empty bundleRows gives an empty array. As a trace with
        // column 2, the row {buttonAdd, "&Add", "新規作成(&A)"} becomes the pair {"button.add",
        // "新規作成(&A)"}.
        for (int i = 0; i < bundleRows.length; i++) {
            // The key always comes from index 0, whatever column is requested.
            contents[i][0] = bundleRows[i][0];
            // Column 0 would yield key-to-key pairs, and column 3 or higher throws
            // ArrayIndexOutOfBoundsException.
            contents[i][1] = bundleRows[i][column];
        }

        // Each call allocates a new outer array and new pair arrays. The key and text strings are
        // the same objects held in bundleRows, and since strings are immutable that sharing cannot
        // change any text.
        return contents;
    }
}
