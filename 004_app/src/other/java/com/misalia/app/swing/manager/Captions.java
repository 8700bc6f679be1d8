/*
 * Supplies the Manager module's captions as a ListResourceBundle whose data lives entirely in
 * memory. Each row of the private entries table holds a lookup key followed by the English and
 * Japanese texts. contentsForColumn copies the key and one chosen language column into the
 * two-element key/value rows that ListResourceBundle expects. The static contents field is built
 * from the English column while the class initializes, and getContents hands that array to the
 * bundle, which builds its key lookup from it. The package-private String constants are the exact
 * key strings a lookup must use.
 */
package com.misalia.app.swing.manager;

import java.util.ListResourceBundle;

/**
 * Managerモジュールの文字列リソース (オンメモリの固定値)<br>
 * 各行はキー、英語、日本語の順に並ぶ配列です。
 */
public final class Captions extends ListResourceBundle {

	/**
	 * Index of the English text within each entries row. contents is built from this column, so
	 * English is the text this bundle returns for every key. Index 0 holds the key itself, so
	 * passing 0 to contentsForColumn would map each key to its own name.
	 */
	protected static final int englishColumn = 1;
	/**
	 * Index of the Japanese text within each entries row. Every row has exactly three elements, so
	 * this is the highest column contentsForColumn can read without an
	 * ArrayIndexOutOfBoundsException. Because the class is final it has no subclasses, so
	 * protected works here as package access.
	 */
	protected static final int japaneseColumn = 2;

	/**
	 * Dialog title keys start here. The lookup key is each constant's string value, not the field
	 * name, and it must appear once in column 0 of entries. ListResourceBundle loads the rows into
	 * a map, so a repeated key leaves only one of its texts reachable. A constant with no row
	 * makes a lookup of it throw MissingResourceException.
	 */
	static final String dialogTitleManager = "dialog.title.manager";
	static final String dialogTitleNewApp = "dialog.title.new.app";
	static final String dialogTitleImportBackup = "dialog.title.import.backup";
	static final String dialogTitleImportAppDef = "dialog.title.import.app.def";
	static final String dialogTitleExportAppDef = "dialog.title.export.app.def";
	static final String dialogTitleBackupApp = "dialog.title.backup.app";
	static final String dialogTitleNewDimension = "dialog.title.new.dimension";
	static final String dialogTitleNewLedger = "dialog.title.new.ledger";
	static final String dialogTitleNewAccessPermissionType = "dialog.title.new.access.permission.type";
	static final String dialogTitleNewDocdesignList = "dialog.title.new.docdesign.list";
	static final String dialogTitleNewSubmissionRoute = "dialog.title.new.submission.route";
	static final String dialogTitleNewProcessDef = "dialog.title.new.process.def";
	static final String dialogTitleNewTranslationTable = "dialog.title.new.translation.table";
	static final String dialogTitleNewScript = "dialog.title.new.script";
	static final String dialogTitleNewMember = "dialog.title.new.member";

	/**
	 * Menu item keys. Most English labels put '&' before one letter, and the Japanese label ends
	 * with the same letter in the form "(&X)". For example, menuFile pairs "&File" with "(&F)",
	 * and menuSearch pairs "&Search..." with "(&S)...". Keep both columns in step when a label
	 * changes. The menuLocaleManagement row has no '&' in either column.
	 */
	static final String menuFile = "menu.file";
	static final String menuNewApp = "menu.new.app";
	static final String menuViewHistory = "menu.view.history";
	static final String menuMasterChangeHistory = "menu.master.change.history";
	static final String menuLedgerChangeHistory = "menu.ledger.change.history";
	static final String menuUserAccountManagement = "menu.user.account.management";
	static final String menuTuskList = "menu.tusk.list";
	static final String menuApplicationAuthorities = "menu.application.authorities";
	static final String menuLicenseManagement = "menu.license.management";
	static final String menuLocaleManagement = "menu.locale.management";
	static final String menuExtractAppDef = "menu.extract.app.def";
	static final String menuBackupApp = "menu.backup.app";
	static final String menuSweepGarbage = "menu.sweep.garbage";
	static final String menuEdit = "menu.edit";
	static final String menuEditText = "menu.edit.text";
	static final String menuUserSettings = "menu.user.settings";
	static final String menuNewCustomDimension = "menu.new.custom.dimension";
	static final String menuNewLedger = "menu.new.ledger";
	static final String menuNewAccessPermissionType = "menu.new.access.permission.type";
	static final String menuNewDocdesignList = "menu.new.docdesign.list";
	static final String menuNewSubmissionRoute = "menu.new.submission.route";
	static final String menuNewProcessDef = "menu.new.process.def";
	static final String menuNewTranslationTable = "menu.new.translation.table";
	static final String menuNewScript = "menu.new.script";
	static final String menuSearch = "menu.search";
	static final String menuExpandAll = "menu.expand.all";
	static final String menuCollapseAll = "menu.collapse.all";
	/**
	 * Cut, copy and paste keys. menuPasteAsRoot and menuDuplicateAsRoot have identical English and
	 * Japanese texts, as do the matching As-Child, As-Preceding and As-Succeeding pairs. They are
	 * still separate keys with separate rows, so editing one row leaves the other's text
	 * unchanged.
	 */
	static final String menuCutMember = "menu.cut.member";
	static final String menuCopyMember = "menu.copy.member";
	static final String menuPasteMember = "menu.paste.member";
	static final String menuPasteAsRoot = "menu.paste.as.root";
	static final String menuPasteAsChildMember = "menu.paste.as.child.member";
	static final String menuPasteAsPrecedingSibling = "menu.paste.as.preceding.sibling";
	static final String menuPasteAsSucceedingSibling = "menu.paste.as.succeeding.sibling";
	static final String menuDuplicateMember = "menu.duplicate.member";
	static final String menuDuplicateAsRoot = "menu.duplicate.as.root";
	static final String menuDuplicateAsChildMember = "menu.duplicate.as.child.member";
	static final String menuDuplicateAsPrecedingSibling = "menu.duplicate.as.preceding.sibling";
	static final String menuDuplicateAsSucceedingSibling = "menu.duplicate.as.succeeding.sibling";
	/**
	 * menuNewMember and its four As-keys reuse the placement wording of the paste and duplicate
	 * keys, with "..." added to both columns. For example, "As &Root..." here matches "As &Root"
	 * under menuPasteAsRoot. menuNewMember itself has no trailing dots.
	 */
	static final String menuNewMember = "menu.new.member";
	static final String menuNewRootMember = "menu.new.root.member";
	static final String menuNewChildMember = "menu.new.child.member";
	static final String menuNewPrecedingSiblingMember = "menu.new.preceding.sibling.member";
	static final String menuNewSucceedingSiblingMember = "menu.new.succeeding.sibling.member";
	static final String menuImportMembers = "menu.import.members";
	static final String menuExportMembers = "menu.export.members";

	/**
	 * Navigation tree item keys. Some share their English wording with other keys but keep their
	 * own rows: navItemMaintenance and panelTitleMaintenance both read "Maintenance", and
	 * navItemExecution and panelTitleExecution both read "Execution". A change to one does not
	 * reach the other.
	 */
	static final String navItemApp = "nav.item.app";
	static final String navItemDataDef = "nav.item.data.def";
	static final String navItemPeriodTable = "nav.item.period.table";
	static final String navItemScenarioTable = "nav.item.scenario.table";
	static final String navItemFiscalYearTable = "nav.item.fiscal.year.table";
	static final String navItemDimension = "nav.item.dimension";
	static final String navItemLedger = "nav.item.ledger";
	static final String navItemLedgerMask = "nav.item.ledger.mask";
	static final String navItemIoDef = "nav.item.io.def";
	static final String navItemAccessPermissionType = "nav.item.access.permission.type";
	static final String navItemProcessSpec = "nav.item.process.spec";
	static final String navItemFormList = "nav.item.form.list";
	static final String navItemFormListPermissionTable = "nav.item.form.list.permission,table";
	static final String navItemSubmissionRouteDef = "nav.item.submission.route.def";
	static final String navItemProcessDef = "nav.item.process.def";
	static final String navItemTranslationTable = "nav.item.translation.table";
	static final String navItemScript = "nav.item.script";
	static final String navItemMaintenance = "nav.item.maintenance";
	static final String navItemExecution = "nav.item.execution";
	static final String navItemManageSharedWorkspaceData = "nav.item.manage.shared.workspace.data";
	static final String navItemManageLedgerEditions = "nav.item.manage.ledger.editions";
	static final String navItemLedgerOpenStatus = "nav.item.ledger.open.status";
	static final String navItemManageProcesses = "nav.item.manage.processes";
	static final String navItemParticipant = "nav.item.participant";
	static final String navItemParticipantAuth = "nav.item.participant.auth";
	static final String navItemScriptRun = "nav.item.script.run";
	static final String navItemSetting = "nav.item.setting";

	/**
	 * Label keys used inside dialogs. The texts for titleAppType, titleAppDefFile,
	 * titleAppBackupFile, titleDimensionToBorrow, titleDimensionType and titleBaseLedger start
	 * with a space and end with a colon and a space in both columns. The creation-method texts
	 * carry no such padding. Keep that spacing when editing, because the returned string is used
	 * exactly as stored.
	 */
	static final String titleAppType = "title.app.type";
	static final String titleAppDefFile = "title.app.def.file";
	static final String titleAppBackupFile = "title.app.backup.file";
	static final String titleCreationMethod = "title.creation.method";
	static final String titleCreateFromScratch = "title.create.from.scratch";
	static final String titleCreateFromDefFile = "title.create.from.def.file";
	static final String titleCreateFromBackup = "title.create.from.backup";
	static final String titleDimensionToBorrow = "title.dimension.to.borrow";
	static final String titleDimensionType = "title.dimension.type";
	static final String titleBaseLedger = "title.base.ledger";

	/**
	 * Button label keys. buttonSelect is the only one of these four whose texts include an '&', as
	 * "&Select" and "(&S)". buttonImport and buttonExport share their English wording with
	 * menuImportMembers and menuExportMembers, but without the '&' and the trailing dots.
	 */
	static final String buttonSelect = "button.select";
	static final String buttonImport = "button.import";
	static final String buttonExport = "button.export";
	static final String buttonSave = "button.save";
	
	/**
	 * Panel title keys. Their rows are the last ones in entries, and nothing depends on row order
	 * beyond the key lookup itself.
	 */
	static final String panelTitleAppBasicInfo = "panel.title.app.basic.info";
	static final String panelTitleDesign = "panel.title.design";
	static final String panelTitleMaintenance = "panel.title.maintenance";
	static final String panelTitleExecution = "panel.title.execution";

	/**
	 * ListResourceBundle calls this when it builds its lookup table, not on every lookup of a
	 * caption. Each returned row must be a two-element key/value pair, and a null key or value
	 * makes the bundle throw NullPointerException while loading. Every row here has non-null
	 * Strings in both slots.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static contents array itself, not a copy. Anything that writes into
		// it changes the rows that every later call to this method returns for this class.
		return contents;
	}

	// キー、英語、日本語
	private static final Object[][] entries = {

			// ダイアログタイトル
			{ dialogTitleManager, "fusion_place Manager",
					"fusion_place " +  "\u30de\u30cd\u30fc" +  "\u30b8\u30e3" },
			{ dialogTitleNewApp, "New Application",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u65b0\u898f\u4f5c\u6210" },
			{
					dialogTitleImportBackup,
					"Select Application Backup File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e" },
			{
					dialogTitleImportAppDef,
					"Select Application Definition File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u5b9a\u7fa9\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e" },
			{
					dialogTitleExportAppDef,
					"Extract Application Definition to File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u5b9a\u7fa9\u3092\u30d5\u30a1\u30a4\u30eb\u306b\u62bd\u51fa" },
			{ dialogTitleBackupApp, "Backup Application to File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u3092\u30d5\u30a1\u30a4\u30eb\u306b\u30d0\u30c3\u30af\u30a2\u30c3\u30d7" },
			{
					dialogTitleNewDimension,
					"New Custom Dimension",
					"\u30ab\u30b9\u30bf\u30e0\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3"
							+ "\u65b0\u898f\u4f5c\u6210" },
			{ dialogTitleNewLedger, "New Ledger",
					"\u5143\u5e33\u65b0\u898f\u4f5c\u6210" },
			{
					dialogTitleNewAccessPermissionType,
					"New Access Permission Type",
					"\u30a2\u30af\u30bb\u30b9\u8a31\u53ef\u30bf\u30a4\u30d7"
							+ "\u65b0\u898f\u4f5c\u6210" },
			{
					dialogTitleNewDocdesignList,
					"New Form List",
					"\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u65b0\u898f\u4f5c\u6210" },
			{ dialogTitleNewSubmissionRoute, "New Submission Route",
					"\u63d0\u51fa\u30eb\u30fc\u30c8\u65b0\u898f\u4f5c\u6210" },
			{
					dialogTitleNewProcessDef,
					"New Process Definition",
					"\u696d\u52d9\u30d7\u30ed\u30bb\u30b9\u5b9a\u7fa9"
							+ "\u65b0\u898f\u4f5c\u6210" },
			{
					dialogTitleNewTranslationTable,
					"New Translation Table",
					"\u5909\u63db\u30c6\u30fc\u30d6\u30eb\u65b0\u898f\u4f5c\u6210" },
			{ dialogTitleNewScript, "New Script",
					"\u30b9\u30af\u30ea\u30d7\u30c8\u65b0\u898f\u4f5c\u6210" },
			{ dialogTitleNewMember, "New Child Member",
					"\u30e1\u30f3\u30d0\u65b0\u898f\u4f5c\u6210" },

			// メニュー項目、ボタン等
			{ menuFile, "&File", "\u30d5\u30a1\u30a4\u30eb(&F)" },
			{ menuNewApp, "&New Application...",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u65b0\u898f\u4f5c\u6210(&N)..." },
			{ menuViewHistory, "View &Histories",
					"\u5c65\u6b74\u7167\u4f1a(&H)" },
			{ menuMasterChangeHistory, "&Master Change History...",
					"\u30de\u30b9\u30bf\u5909\u66f4\u5c65\u6b74(&M)..." },
			{ menuLedgerChangeHistory, "&Ledger Change History...",
					"\u5143\u5e33\u66f4\u65b0\u5c65\u6b74(&L)..." },
			{
					menuUserAccountManagement,
					"Manage &User Accounts...",
					"\u30e6\u30fc\u30b6\u30a2\u30ab\u30a6\u30f3\u30c8"
							+ "\u7ba1\u7406(&U)..." },
			{
					menuTuskList,
					"Server-side As&ynchronous Tasks...",
					"\u30b5\u30fc\u30d0\u30b5\u30a4\u30c9"
							+ "\u975e\u540c\u671f\u51e6\u7406(&Y)..." },
			{ menuLicenseManagement, "Manage &License...",
					"\u30e9\u30a4\u30bb\u30f3\u30b9\u7ba1\u7406(&L)..." },
			{
					menuLocaleManagement,
					"System Settings...",
					"\u30b7\u30b9\u30c6\u30e0\u5168\u4f53\u8a2d\u5b9a..." },
			{ menuUserSettings, "User &Settings",
					"\u30e6\u30fc\u30b6\u8a2d\u5b9a(&S)" },
			{
					menuApplicationAuthorities,
					"Manage Designer/Manager Au&thority Table of the Application...",
					"\u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7"
							+ "\u30f3\u306e\u8a2d\u8a08/\u7ba1\u7406\u6a29\u9650\u8868"
							+ "(&T)..." },
			{
					menuExtractAppDef,
					"Extract Application &Definition...",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u5b9a\u7fa9\u62bd\u51fa(&D)..." },
			{
					menuBackupApp,
					"&Backup Application...",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30d0\u30c3\u30af\u30a2\u30c3\u30d7(&B)..." },
			{ menuSweepGarbage, "&Sweep Garbage",
					"\u4e0d\u8981\u30c7\u30fc\u30bf\u6574\u7406(&S)" },
			{ menuEdit, "&Edit", "\u7de8\u96c6(&E)" },
			{
					menuEditText,
					"&Edit Text",
					"\u30c6\u30ad\u30b9\u30c8"
							+ "\u3092\u7de8\u96c6(&E)" },
			{
					menuNewCustomDimension,
					"&New Custom Dimension...",
					"\u30ab\u30b9\u30bf\u30e0\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3"
							+ "\u65b0\u898f\u4f5c\u6210(&N)..." },
			{ menuNewLedger, "&New Ledger...",
					"\u5143\u5e33\u65b0\u898f\u4f5c\u6210(&N)..." },
			{
					menuNewAccessPermissionType,
					"&New Access permission Type...",
					"\u30a2\u30af\u30bb\u30b9\u8a31\u53ef"
							+ "\u30bf\u30a4\u30d7\u65b0\u898f\u4f5c\u6210(&N)..." },
			{
					menuNewDocdesignList,
					"&New Form List...",
					"\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8"
							+ "\u65b0\u898f\u4f5c\u6210(&N)..." },
			{ menuNewSubmissionRoute, "&New Submission Route...",
					"\u63d0\u51fa\u30eb\u30fc\u30c8\u65b0\u898f\u4f5c\u6210(&N)..." },
			{
					menuNewProcessDef,
					"&New Process Definition...",
					"\u696d\u52d9\u30d7\u30ed\u30bb\u30b9"
							+ "\u5b9a\u7fa9\u65b0\u898f\u4f5c\u6210(&N)..." },
			{
					menuNewTranslationTable,
					"&New Translation Table...",
					"\u5909\u63db\u30c6"
							+ "\u30fc\u30d6\u30eb\u65b0\u898f\u4f5c\u6210(&N)..." },
			{ menuNewScript, "&New Script...",
					"\u30b9\u30af\u30ea\u30d7\u30c8\u65b0\u898f\u4f5c\u6210(&N)..." },
			{ menuSearch, "&Search...", "\u691c\u7d22(&S)..." },
			{ menuExpandAll, "E&xpand All", "\u3059\u3079\u3066\u5c55\u958b(&X)" },
			{ menuCollapseAll, "Co&llapse All",
					"\u3059\u3079\u3066\u7573\u3080(&L)" },
			{ menuCutMember, "Cu&t Selected Member",
					"\u9078\u629e\u30e1\u30f3\u30d0\u3092\u30ab\u30c3\u30c8(&T)" },
			{ menuCopyMember, "&Copy Selected Member",
					"\u9078\u629e\u30e1\u30f3\u30d0\u3092\u30b3\u30d4\u30fc(&C)" },
			{ menuPasteMember, "&Paste Member",
					"\u30e1\u30f3\u30d0\u3092\u8cbc\u308a\u4ed8\u3051(&P)" },
			{ menuPasteAsRoot, "As &Root",
					"\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)" },
			{ menuPasteAsChildMember, "As &Child",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)" },
			{
					menuPasteAsPrecedingSibling,
					"As &Preceding Sibling",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)" },
			{
					menuPasteAsSucceedingSibling,
					"As &Succeeding Sibling",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)" },
			{
					menuDuplicateMember,
					"Paste &Duplicated Member",
					"\u30e1\u30f3\u30d0\u3092\u8907\u88fd"
							+ "\u3057\u3066\u8cbc\u308a\u4ed8\u3051(&D)" },
			{ menuDuplicateAsRoot, "As &Root",
					"\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)" },
			{ menuDuplicateAsChildMember, "As &Child",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)" },
			{
					menuDuplicateAsPrecedingSibling,
					"As &Preceding Sibling",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)" },
			{
					menuDuplicateAsSucceedingSibling,
					"As &Succeeding Sibling",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)" },
			{ menuNewMember, "&New Member",
					"\u30e1\u30f3\u30d0\u3092\u8ffd\u52a0(&N)" },
			{ menuNewRootMember, "As &Root...",
					"\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)..." },
			{ menuNewChildMember, "As &Child...",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)..." },
			{ menuNewPrecedingSiblingMember, "As &Preceding Sibling...",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)..." },
			{ menuNewSucceedingSiblingMember, "As &Succeeding Sibling...",
					"\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)..." },
			{ menuImportMembers, "&Import Members...",
					"\u30e1\u30f3\u30d0\u3092\u30a4\u30f3\u30dd\u30fc\u30c8(&I)..." },
			{ menuExportMembers, "E&xport Members...",
					"\u30e1\u30f3\u30d0\u3092\u30a8\u30af\u30b9\u30dd\u30fc\u30c8(&X)..." },

			// ナビゲーションメニュー項目
			{ navItemApp, "Application",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3" },
			{ navItemDataDef, "Data Definitions",
					"\u30c7\u30fc\u30bf\u5b9a\u7fa9" },
			{ navItemPeriodTable, "Period Table",
					"\u671f\u9593\u8868" },
			{ navItemScenarioTable, "Scenario Table",
					"\u30b7\u30ca\u30ea\u30aa\u8868" },
			{ navItemFiscalYearTable, "Fiscal Year Table",
					"\u4f1a\u8a08\u5e74\u5ea6\u8868" },
			{ navItemDimension, "Dimensions",
					"\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3" },
			{ navItemLedger, "Ledgers", "\u5143\u5e33" },
			{ navItemLedgerMask, "Ledger Mask", "\u5143\u5e33\u30de\u30b9\u30af" },
			{
					navItemIoDef,
					"Input/Output Definitions",
					"\u5165\u51fa\u529b\u5b9a\u7fa9" },
			{
					navItemAccessPermissionType,
					"Access Permission Types",
					"\u30a2\u30af\u30bb\u30b9\u8a31\u53ef\u30bf\u30a4\u30d7" },
			{ navItemProcessSpec, "Process-related Definitions",
					"\u696d\u52d9\u5b9a\u7fa9" },
			{ navItemFormList, "Form Lists",
					"\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8" },
			{ navItemFormListPermissionTable,
					"Form List Permission Table",
					"\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u4f7f\u7528\u8a31\u53ef\u8868" },
			{
					navItemSubmissionRouteDef,
					"Submission Route Definitions",
					"\u63d0\u51fa\u30eb\u30fc\u30c8\u5b9a\u7fa9" },
			{ navItemProcessDef, "Process Definitions",
					"\u696d\u52d9\u30d7\u30ed\u30bb\u30b9\u5b9a\u7fa9" },
			{ navItemTranslationTable, "Translation Tables",
					"\u5909\u63db\u30c6\u30fc\u30d6\u30eb" },
			{ navItemScript, "Scripts", "\u30b9\u30af\u30ea\u30d7\u30c8" },
			{ navItemMaintenance, "Maintenance", "\u7dad\u6301\u7ba1\u7406" },
			{ navItemExecution, "Execution", "\u51e6\u7406\u5b9f\u884c" },
			{
					navItemManageSharedWorkspaceData,
					"Manage Shared Workspace Edition",
					"\u5171\u6709\u4f5c\u696d\u7248\u306e\u7ba1\u7406" },
			{ navItemManageLedgerEditions, "Manage Ledger Editions (General)",
					"\u5143\u5e33\u7248" + "\u4e00\u822c\u306e\u7ba1\u7406" },
			{ navItemLedgerOpenStatus, "Open/Close Ledgers",
					"\u5143\u5e33\u306e\u30aa\u30fc\u30d7\u30f3\uff0f"
							+ "\u30af\u30ed\u30fc\u30ba" },
			{ navItemManageProcesses, "Manage Processes",
					"\u30d7\u30ed\u30bb\u30b9\u306e\u7ba1\u7406" },
			{ navItemParticipant, "Participants",
					"\u696d\u52d9\u8cac\u4efb\u5358\u4f4d" },
			{ navItemParticipantAuth, "Participant Authorities",
					"\u696d\u52d9\u8cac\u4efb\u5358\u4f4d\u5225\u5b9f\u884c\u6a29\u9650" },
			{ navItemScriptRun, "Run Scripts",
					"\u30b9\u30af\u30ea\u30d7\u30c8\u306e\u5b9f\u884c" },
			{ navItemSetting, "Publish Notices",
					"\u304a\u77e5\u3089\u305b\u306e" + "\u767a\u884c" },

			// ダイアログ内タイトルラベル等
			{ titleAppType, " Application Type : ",
					" \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30bf\u30a4\u30d7 : " },
			{ titleAppDefFile, " Application Definition File : ",
					" \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u5b9a\u7fa9\u30d5\u30a1\u30a4\u30eb : " },
			{ titleAppBackupFile, " Application Backup File : ",
					" \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30d0\u30c3\u30af\u30a2\u30c3\u30d7"
							+ "\u30d5\u30a1\u30a4\u30eb : " },
			{
					titleCreationMethod,
					"Creation Method",
					"\u4f5c\u6210\u65b9\u6cd5" },
			{
					titleCreateFromScratch,
					"Create from Scratch by Specifying an Application Type",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30bf\u30a4\u30d7\u3092\u6307\u5b9a\u3057\u3066\u3001"
							+ "\u767d\u7d19\u304b\u3089\u4f5c\u6210\u3059\u308b" },
			{
					titleCreateFromDefFile,
					"Create by Loading Specified Application Definition File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u5b9a\u7fa9\u30d5\u30a1\u30a4\u30eb\u3092"
							+ "\u6307\u5b9a\u3057\u3066\u3001\u305d\u308c\u3092\u3082\u3068\u306b"
							+ "\u4f5c\u6210\u3059\u308b" },
			{
					titleCreateFromBackup,
					"Create by Loading Specified Application Backup File",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"
							+ "\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u30d5\u30a1\u30a4\u30eb"
							+ "\u3092\u6307\u5b9a\u3057\u3066\u3001"
							+ "\u305d\u308c\u3092\u3082\u3068\u306b\u4f5c\u6210\u3059\u308b" },
			{
					titleDimensionToBorrow,
					" Dimension to borrow : ",
					" \u501f\u7528\u3059\u308b\u30c7\u30a3\u30e1\u30f3"
							+ "\u30b7\u30e7\u30f3: " },
			{
					titleDimensionType,
					" Dimension type : ",
					" \u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3\u30bf\u30a4\u30d7: " },
			{
					titleBaseLedger,
					" Base Ledger(Specify to create a view) : ",
					" \u57fa\u5e95\u5143\u5e33\uff08\u30d3\u30e5\u30fc"
							+ "\u4f5c\u6210\u6642\u306b\u6307\u5b9a\uff09: " },

			// その他ボタンラベル等
			{ buttonSelect, "&Select", "\u9078\u629e(&S)" },
			{ buttonImport, "Import Members", "\u30e1\u30f3\u30d0\u3092\u30a4\u30f3\u30dd\u30fc\u30c8" },
			{ buttonExport, "Export Members", "\u30e1\u30f3\u30d0\u3092\u30a8\u30af\u30b9\u30dd\u30fc\u30c8" },
			{ buttonSave, "Save", "\u4fdd\u5b58" },
			
			// ペインタイトルラベル等
			{ panelTitleAppBasicInfo, "Application Basic Information", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u57fa\u672c\u60c5\u5831" },
			{ panelTitleDesign, "Design", "\u8a2d\u8a08" },
			{ panelTitleMaintenance, "Maintenance", "\u7dad\u6301\u7ba1\u7406" },
			{ panelTitleExecution, "Execution", "\u51e6\u7406\u5b9f\u884c" },
	};

	// 英語の列で作ったバンドル内容
	private static final Object[][] contents = contentsForColumn(englishColumn);

	// 指定した言語の列からキーと文字列の組を作る
	protected static Object[][] contentsForColumn(int column) {
		// Reads entries, so it only works after entries has been initialized. Static fields
		// initialize in textual order, and contents is declared below entries, which is why
		// contents can call this at class load. Moving contents above entries would make this line
		// see a null entries and fail class initialization with an error. The result has one
		// two-element row per entries row.
		Object[][] result = new Object[entries.length][2];
		// Visits the rows in table order, so pair i of the result always comes from row i of
		// entries. An empty entries table would yield an empty result, and the bundle would then
		// have no keys at all.
		for (int i = 0; i < entries.length; i++) {
			// Copies column 0, the key constant, unchanged into the pair's key slot. Every
			// language column therefore shares the same key set, and a key behaves the same
			// whichever column is chosen.
			result[i][0] = entries[i][0];
			// Takes the text from the requested language column. With column 1, the buttonSave row
			// holding "button.save", "Save" and the Japanese text becomes the pair "button.save",
			// "Save"; with column 2 the same key maps to the Japanese text instead. A column of 3
			// or more, or a negative one, throws ArrayIndexOutOfBoundsException on the first row,
			// because every row has exactly three elements.
			result[i][1] = entries[i][column];
		}
		// Each call builds a new outer array and new inner rows, though the key and text Strings
		// are the same objects as in entries. A caller can therefore rearrange or replace the
		// returned rows without affecting entries or contents. The only call shown is the contents
		// initializer, with the English column.
		return result;
	}
}
