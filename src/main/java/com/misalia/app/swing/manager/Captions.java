/*
 * Supplies the text of dialog titles, menu items, navigation entries, field titles, buttons and
 * panels as a resource bundle keyed by the string constants declared here. Every caption lives in
 * one table whose rows pair a key with an English and a Japanese caption. A static helper slices
 * that table into the two-column key/value form that ListResourceBundle expects, picking the
 * language by column index. The English slice is built once during class initialization and is
 * what getContents hands to the resource bundle machinery.
 */
package com.misalia.app.swing.manager;

import java.util.ListResourceBundle;

/**
 * Declared final, so no class can extend it to switch languages; same-package code can still call
 * buildContents with another column to get a different key/value table.
 */
public final class Captions extends ListResourceBundle {
	
	/**
	 * Column index into each captionRows row that holds the English caption; column 0 is always
	 * the key, so language columns start at 1.
	 */
	protected static final int englishColumn = 1;
	/**
	 * Column index of the Japanese caption; passing it to buildContents yields, for the first row,
	 * the pair {"dialog.title.manager", "fusion_place マネージャ"}.
	 */
	protected static final int japaneseColumn = 2;
			
	/**
	 * Key constants are package-private so that the dialogs and menus in this package can look
	 * captions up by constant rather than by literal; each value must match exactly, character for
	 * character, the key placed in captionRows, or a getString lookup on the bundle fails with
	 * MissingResourceException.
	 */
	static final String dialogTitleManagerKey = "dialog.title.manager";
	static final String dialogTitleAppPropertyKey = "dialog.title.app.property";
	static final String dialogTitleNewAppKey = "dialog.title.new.app";
	static final String dialogTitleSelectAppTypeKey = "dialog.title.select.app.type";
	static final String dialogTitleImportBackupKey = "dialog.title.import.backup";
	static final String dialogTitleImportAppDefKey = "dialog.title.import.app.def";
	static final String dialogTitleExportAppDefKey = "dialog.title.export.app.def";
	static final String dialogTitleBackupAppKey = "dialog.title.backup.app";
	static final String dialogTitleNewDimensionKey = "dialog.title.new.dimension";
	static final String dialogTitleNewLedgerKey = "dialog.title.new.ledger";
	static final String dialogTitleNewAccessPermissionTypeKey = "dialog.title.new.access.permission.type";
	static final String dialogTitleNewDocdesignListKey = "dialog.title.new.docdesign.list";
	static final String dialogTitleNewSubmissionRouteKey = "dialog.title.new.submission.route";
	static final String dialogTitleNewProcessDefKey = "dialog.title.new.process.def";
	static final String dialogTitleNewTranslationTableKey = "dialog.title.new.translation.table";
	static final String dialogTitleNewScriptKey = "dialog.title.new.script";
	static final String dialogTitleNewMemberKey = "dialog.title.new.member";
	static final String dialogTitleNewMemberListDefKey = "dialog.title.new.member.list.def";
	/**
	 * Menu keys; several captions in this group carry an ampersand before one letter, and that
	 * character is returned as part of the caption text, untouched by this class.
	 */
	static final String menuFileKey = "menu.file";
	static final String menuNewAppKey = "menu.new.app";
	static final String menuLogonKey = "menu.logon";
	static final String menuViewHistoryKey = "menu.view.history";
	static final String menuMasterChangeHistoryKey = "menu.master.change.history";
	static final String menuLedgerChangeHistoryKey = "menu.ledger.change.history";
	static final String menuUserAccountManagementKey = "menu.user.account.management";
	static final String menuTuskListKey = "menu.tusk.list";
	static final String menuApplicationAuthoritiesKey = "menu.application.authorities";
	static final String menuLicenseManagementKey = "menu.license.management";
	static final String menuLocaleManagementKey = "menu.locale.management";
	static final String menuExtractAppDefKey = "menu.extract.app.def";
	static final String menuBackupAppKey = "menu.backup.app";
	static final String menuSweepGarbageKey = "menu.sweep.garbage";
	static final String menuExitKey = "menu.exit";
	static final String menuEditKey = "menu.edit";
	static final String menuEditTextKey = "menu.edit.text";
	static final String menuNewCustomDimensionKey = "menu.new.custom.dimension";
	static final String menuNewItemTableKey = "menu.new.item.table";
	static final String menuNewLedgerKey = "menu.new.ledger";
	static final String menuNewAccessPermissionTypeKey = "menu.new.access.permission.type";
	static final String menuNewDocdesignListKey = "menu.new.docdesign.list";
	static final String menuNewSubmissionRouteKey = "menu.new.submission.route";
	static final String menuNewProcessDefKey = "menu.new.process.def";
	static final String menuNewTranslationTableKey = "menu.new.translation.table";
	static final String menuNewScriptKey = "menu.new.script";
	static final String menuUpKey = "menu.up";
	static final String menuDownKey = "menu.down";
	static final String menuInsertKey = "menu.insert";
	static final String menuSearchKey = "menu.search";
	static final String menuExpandAllKey = "menu.expand.all";
	static final String menuCollapseAllKey = "menu.collapse.all";
	static final String menuCutMemberKey = "menu.cut.member";
	static final String menuCopyMemberKey = "menu.copy.member";
	static final String menuPasteMemberKey = "menu.paste.member";
	/**
	 * The paste, duplicate and new-member submenus reuse identical captions such as "As &Root"
	 * under separate keys, so each submenu item can be relabelled without affecting the others.
	 */
	static final String menuPasteAsRootKey = "menu.paste.as.root";
	static final String menuPasteAsChildMemberKey = "menu.paste.as.child.member";
	static final String menuPasteAsPrecedingSiblingKey = "menu.paste.as.preceding.sibling";
	static final String menuPasteAsSucceedingSiblingKey = "menu.paste.as.succeeding.sibling";
	static final String menuDuplicateMemberKey = "menu.duplicate.member";
	static final String menuDuplicateAsRootKey = "menu.duplicate.as.root";
	static final String menuDuplicateAsChildMemberKey = "menu.duplicate.as.child.member";
	static final String menuDuplicateAsPrecedingSiblingKey = "menu.duplicate.as.preceding.sibling";
	static final String menuDuplicateAsSucceedingSiblingKey = "menu.duplicate.as.succeeding.sibling";
	static final String menuNewMemberKey = "menu.new.member";
	static final String menuNewRootMemberKey = "menu.new.root.member";
	static final String menuNewChildMemberKey = "menu.new.child.member";
	static final String menuNewPrecedingSiblingMemberKey = "menu.new.preceding.sibling.member";
	static final String menuNewSucceedingSiblingMemberKey = "menu.new.succeeding.sibling.member";
	static final String menuImportMembersKey = "menu.import.members";
	static final String menuExportMembersKey = "menu.export.members";
	static final String menuBasicInfoKey = "menu.basic.info";
	static final String menuPeriodStructKey = "menu.period.struct";
	/**
	 * Keys for entries in the navigation tree; like every other key here, they only take effect
	 * once a matching row exists in captionRows.
	 */
	static final String navItemAppKey = "nav.item.app";
	static final String navItemBasicInfoKey = "nav.item.basic.info";
	static final String navItemDataDefKey = "nav.item.data.def";
	static final String navItemPeriodTableKey = "nav.item.period.table";
	static final String navItemScenarioTableKey = "nav.item.scenario.table";
	static final String navItemFiscalYearTableKey = "nav.item.fiscal.year.table";
	static final String navItemDimensionKey = "nav.item.dimension";
	static final String navItemItemTableKey = "nav.item.item.table";
	static final String navItemLedgerKey = "nav.item.ledger";
	static final String navItemLedgerMaskKey = "nav.item.ledger.mask";
	static final String navItemIoDefKey = "nav.item.io.def";
	static final String navItemAccessPermissionTypeKey = "nav.item.access.permission.type";
	static final String navItemProcessSpecKey = "nav.item.process.spec";
	static final String navItemFormListKey = "nav.item.form.list";
	static final String navItemFormListPermissionTableKey = "nav.item.form.list.permission,table";
	static final String navItemSubmissionRouteDefKey = "nav.item.submission.route.def";
	static final String navItemProcessDefKey = "nav.item.process.def";
	static final String navItemTranslationTableKey = "nav.item.translation.table";
	static final String navItemScriptKey = "nav.item.script";
	static final String navItemMaintenanceKey = "nav.item.maintenance";
	static final String navItemExecutionKey = "nav.item.execution";
	static final String navItemManageSharedWorkspaceDataKey = "nav.item.manage.shared.workspace.data";
	static final String navItemManageLedgerEditionsKey = "nav.item.manage.ledger.editions";
	static final String navItemLedgerOpenStatusKey = "nav.item.ledger.open.status";
	static final String navItemManageProcessesKey = "nav.item.manage.processes";
	static final String navItemParticipantKey = "nav.item.participant";
	static final String navItemParticipantAuthKey = "nav.item.participant.auth";
	static final String navItemScriptRunKey = "nav.item.script.run";
	static final String navItemSettingKey = "nav.item.setting";
	/**
	 * Field title keys; several of their captions include leading and trailing spaces and a colon,
	 * which are part of the stored text and reach the caller unchanged.
	 */
	static final String titleLabelKey = "title.label";
	static final String titleNameKey = "title.name";
	static final String titleAppTypeKey = "title.app.type";
	static final String titleOwnerKey = "title.owner";
	static final String titleAppDefFileKey = "title.app.def.file";
	static final String titleAppBackupFileKey = "title.app.backup.file";
	static final String titleCreationMethodKey = "title.creation.method";
	static final String titleCreateFromScratchKey = "title.create.from.scratch";
	static final String titleCreateFromDefFileKey = "title.create.from.def.file";
	static final String titleCreateFromBackupKey = "title.create.from.backup";
	static final String titleDimensionToBorrowKey = "title.dimension.to.borrow";
	static final String titleDimensionTypeKey = "title.dimension.type";
	static final String titleBaseLedgerKey = "title.base.ledger";
	static final String tooltipCurrentAppKey = "tooltip.current.app";
	/**
	 * Button caption keys; the OK caption is the same in both language columns.
	 */
	static final String buttonOkKey = "button.ok";
	static final String buttonCancelKey = "button.cancel";
	static final String buttonApplyKey = "button.apply";
	static final String buttonSelectKey = "button.select";
	static final String buttonDisplayLabelsKey = "button.display.labels";
	static final String buttonDisplayNamesKey = "button.display.names";
	static final String buttonImportKey = "button.import";
	static final String buttonExportKey = "button.export";
	static final String buttonSaveKey = "button.save";
	static final String panelTitleAppBasicInfoKey = "panel.title.app.basic.info";
	static final String panelTitleDesignKey = "panel.title.design";
	static final String panelTitleMaintenanceKey = "panel.title.maintenance";
	static final String panelTitleExecutionKey = "panel.title.execution";
	static final String fieldCaptionApplicationTypeKey = "field.caption.application.type";
	/**
	 * Unlike its neighbours this constant's name has no Key suffix, but it is used the same way,
	 * as the key of a row in captionRows.
	 */
	static final String menuUserSettings = "menu.user.settings";
	static final String buttonReloadKey = "button.reload";
	
	// Each row: key, English caption, Japanese caption.
	private static final Object captionRows[][] = {
			{dialogTitleManagerKey,"fusion_place Manager","fusion_place マネージャ"},
			{dialogTitleAppPropertyKey,"Application Property","アプリケーションプロパティ"},
			{dialogTitleNewAppKey,"New Application","アプリケーション新規作成"},
			{dialogTitleSelectAppTypeKey,"Select Application Type","アプリケーションタイプ選択"},
			{dialogTitleImportBackupKey,"Select Application Backup File","アプリケーションバックアップファイルを選択"},
			{dialogTitleImportAppDefKey,"Select Application Definition File","アプリケーション定義ファイルを選択"},
			{dialogTitleExportAppDefKey,"Extract Application Definition to File","アプリケーション定義をファイルに抽出"},
			{dialogTitleBackupAppKey,"Backup Application to File","アプリケーションをファイルにバックアップ"},
			{dialogTitleNewDimensionKey,"New Custom Dimension","カスタムディメンション新規作成"},
			{dialogTitleNewLedgerKey,"New Ledger","元帳新規作成"},
			{dialogTitleNewAccessPermissionTypeKey,"New Access Permission Type","アクセス許可タイプ新規作成"},
			{dialogTitleNewDocdesignListKey,"New Form List","フォームリスト新規作成"},
			{dialogTitleNewSubmissionRouteKey,"New Submission Route","提出ルート新規作成"},
			{dialogTitleNewProcessDefKey,"New Process Definition","業務プロセス定義新規作成"},
			{dialogTitleNewTranslationTableKey,"New Translation Table","変換テーブル新規作成"},
			{dialogTitleNewScriptKey,"New Script","スクリプト新規作成"},
			{dialogTitleNewMemberKey,"New Member","メンバ新規作成"},
			{dialogTitleNewMemberListDefKey,"New Member List","メンバリスト新規作成"},

			{menuFileKey,"&File","ファイル(&F)"},
			{menuNewAppKey,"&New Application...","アプリケーション新規作成(&N)..."},
			{menuLogonKey,"&Login","ログイン(&L)..."},
			{menuViewHistoryKey,"View &Histories","履歴照会(&H)"},
			{menuMasterChangeHistoryKey,"&Master Change History...","マスタ変更履歴(&M)..."},
			{menuLedgerChangeHistoryKey,"&Ledger Change History...","元帳更新履歴(&L)..."},
			{menuUserAccountManagementKey,"Manage &User Accounts...","ユーザアカウント管理(&U)..."},
			{menuTuskListKey,"Server-side As&ynchronous Tasks...","サーバサイド非同期処理(&Y)..."},
			{menuLicenseManagementKey,"Manage &License...","ライセンス管理(&L)..."},
			{menuLocaleManagementKey,"&System Settings...","システム全体設定(&S)..."},
			{menuApplicationAuthoritiesKey,"Manage Designer/Manager Au&thority Table of the Application...","このアプリケーションの設計/管理権限表(&T)..."},
			{menuExtractAppDefKey,"Extract Application &Definition...","アプリケーション定義抽出(&D)..."},
			{menuBackupAppKey,"&Backup Application...","アプリケーションバックアップ(&B)..."},
			{menuSweepGarbageKey,"&Sweep Garbage","不要データ整理(&S)"},
			{menuExitKey,"E&xit","終了(&X)"},

			{menuEditKey,"&Edit","編集(&E)"},
			{menuEditTextKey,"&Edit Text","テキストを編集(&E)"},

			{menuNewCustomDimensionKey,"&New Custom Dimension...","カスタムディメンション新規作成(&N)..."},
			{menuNewItemTableKey,"&New Item Table...","アイテムテーブル新規作成(&N)..."},
			{menuNewLedgerKey,"&New Ledger...","元帳新規作成(&N)..."},
			{menuNewAccessPermissionTypeKey,"&New Access permission Type...","アクセス許可タイプ新規作成(&N)..."},
			{menuNewDocdesignListKey,"&New Form List...","フォームリスト新規作成(&N)..."},
			{menuNewSubmissionRouteKey,"&New Submission Route...","提出ルート新規作成(&N)..."},
			{menuNewProcessDefKey,"&New Process Definition...","業務プロセス定義新規作成(&N)..."},
			{menuNewTranslationTableKey,"&New Translation Table...","変換テーブル新規作成(&N)..."},
			{menuNewScriptKey,"&New Script...","スクリプト新規作成(&N)..."},
			{menuUpKey,"Move &Up","上へ移動(&U)"},
			{menuDownKey,"Move &Down","下へ移動(&D)"},

			{menuInsertKey,"&Insert","挿入(&I)"},
			{menuSearchKey,"&Search...","検索(&S)..."},
			{menuExpandAllKey,"E&xpand All","すべて展開(&X)"},
			{menuCollapseAllKey,"Co&llapse All","すべて畳む(&L)"},
			{menuCutMemberKey,"Cu&t Selected Member","選択メンバをカット(&T)"},
			{menuCopyMemberKey,"&Copy Selected Member","選択メンバをコピー(&C)"},
			{menuPasteMemberKey,"&Paste Member","メンバを貼り付け(&P)"},
			{menuPasteAsRootKey,"As &Root","ルートメンバ(&R)"},
			{menuPasteAsChildMemberKey,"As &Child","選択メンバの子(&C)"},
			{menuPasteAsPrecedingSiblingKey,"As &Preceding Sibling","選択メンバの前(&P)"},
			{menuPasteAsSucceedingSiblingKey,"As &Succeeding Sibling","選択メンバの後(&S)"},
			{menuDuplicateMemberKey,"Paste &Duplicated Member","メンバを複製して貼り付け(&D)"},
			{menuDuplicateAsRootKey,"As &Root","ルートメンバ(&R)"},
			{menuDuplicateAsChildMemberKey,"As &Child","選択メンバの子(&C)"},
			{menuDuplicateAsPrecedingSiblingKey,"As &Preceding Sibling","選択メンバの前(&P)"},
			{menuDuplicateAsSucceedingSiblingKey,"As &Succeeding Sibling","選択メンバの後(&S)"},
			{menuNewMemberKey,"&New Member","メンバを追加(&N)"},
			{menuNewRootMemberKey,"As &Root...","ルートメンバ(&R)..."},
			{menuNewChildMemberKey,"As &Child...","選択メンバの子(&C)..."},
			{menuNewPrecedingSiblingMemberKey,"As &Preceding Sibling...","選択メンバの前(&P)..."},
			{menuNewSucceedingSiblingMemberKey,"As &Succeeding Sibling...","選択メンバの後(&S)..."},
			{menuImportMembersKey,"&Import Members...","メンバをインポート(&I)..."},
			{menuExportMembersKey,"E&xport Members...","メンバをエクスポート(&X)..."},

			{menuBasicInfoKey,"Basic Information","基本情報"},
			{menuPeriodStructKey,"Period Structure","期間構造設定"},

			{navItemAppKey,"Application","アプリケーション"},
			{navItemBasicInfoKey,"Basic Information","基本情報"},
			{navItemDataDefKey,"Data Definitions","データ定義"},
			{navItemPeriodTableKey,"Period Table","期間表"},
			{navItemScenarioTableKey,"Scenario Table","シナリオ表"},
			{navItemFiscalYearTableKey,"Fiscal Year Table","会計年度表"},
			{navItemDimensionKey,"Dimensions","ディメンション"},
			{navItemItemTableKey,"Item Tables","アイテムテーブル"},
			{navItemLedgerKey,"Ledgers","元帳"},
			{navItemLedgerMaskKey,"Ledger Mask","元帳マスク"},
			{navItemIoDefKey,"Input/Output Definitions","入出力定義"},
			{navItemAccessPermissionTypeKey,"Access Permission Types","アクセス許可タイプ"},
			{navItemProcessSpecKey,"Process-related Definitions","業務定義"},
			{navItemFormListKey,"Form Lists","フォームリスト"},
			{navItemFormListPermissionTableKey,"Form List Permission Table","フォームリスト使用許可表"},
			{navItemSubmissionRouteDefKey,"Submission Route Definitions","提出ルート定義"},
			{navItemProcessDefKey,"Process Definitions","業務プロセス定義"},
			{navItemTranslationTableKey,"Translation Tables","変換テーブル"},
			{navItemScriptKey,"Scripts","スクリプト"},
			{navItemMaintenanceKey,"Maintenance","維持管理"},
			{navItemExecutionKey,"Execution","処理実行"},
			{navItemManageSharedWorkspaceDataKey,"Manage Shared Workspace Edition","共有作業版の管理"},
			{navItemManageLedgerEditionsKey,"Manage Ledger Editions (General)","元帳版一般の管理"},
			{navItemLedgerOpenStatusKey,"Open/Close Ledgers","元帳のオープン／クローズ"},
			{navItemManageProcessesKey,"Manage Processes","プロセスの管理"},
			{navItemParticipantKey,"Participants","業務責任単位"},
			{navItemParticipantAuthKey,"Participant Authorities","業務責任単位別実行権限"},
			{navItemScriptRunKey,"Run Scripts","スクリプトの実行"},
			{navItemSettingKey,"Publish Notices","お知らせの発行"},

			{titleLabelKey," Label : "," ラ ベ ル : "},
			{titleNameKey," Name : "," 名 称 : "},
			{titleAppTypeKey," Application Type : "," アプリケーションタイプ ： "},
			{titleOwnerKey," Owner : "," 所有者 ： "},
			{titleAppDefFileKey," Application Definition File : "," アプリケーション定義ファイル ： "},
			{titleAppBackupFileKey," Application Backup File : "," アプリケーションバックアップファイル ： "},
			{titleCreationMethodKey,"Creation Method","作成方法"},
			{titleCreateFromScratchKey,"Create from Scratch by Specifying an Application Type","アプリケーションタイプを指定して、白紙から作成する"},
			{titleCreateFromDefFileKey,"Create by Loading Specified Application Definition File","アプリケーション定義ファイルを指定して、それをもとに作成する"},
			{titleCreateFromBackupKey,"Create by Loading Specified Application Backup File","アプリケーションバックアップファイルを指定して、それをもとに作成する"},
			{titleDimensionToBorrowKey," Dimension to borrow : "," 借用するディメンション： "},
			{titleDimensionTypeKey," Dimension type : "," ディメンションタイプ： "},
			{titleBaseLedgerKey," Base Ledger(Specify to create a view) : "," 基底元帳（ビュー作成時に指定）： "},

			{tooltipCurrentAppKey,"Currently selected application","現在選択されているアプリケーション"},
			
			{buttonOkKey,"OK","OK"},
			{buttonCancelKey,"Cancel","キャンセル"},
			{buttonApplyKey,"&Apply","適用する(&A)"},
			{buttonSelectKey,"&Select","選択(&S)"},
			{buttonDisplayLabelsKey,"Display &Labels","ラベル表示(&L)"},
			{buttonDisplayNamesKey,"Display &Names","名称表示(&N)"},
			{buttonImportKey,"Import Members","メンバをインポート"},
			{buttonExportKey,"Export Members","メンバをエクスポート"},
			{buttonSaveKey,"Save","保存"},

			{panelTitleAppBasicInfoKey,"Application Basic Information","アプリケーション基本情報"},
			{panelTitleDesignKey,"Design","設計"},
			{panelTitleMaintenanceKey,"Maintenance","維持管理"},
			{panelTitleExecutionKey,"Execution","処理実行"},

			{fieldCaptionApplicationTypeKey,"Select Application Type :","アプリケーションのタイプを選択："},
			{menuUserSettings, "User &Settings", "\u30e6\u30fc\u30b6\u8a2d\u5b9a(&S)"},
			{buttonReloadKey, "Reload", "再読み込み"}
	};
	
	/**
	 * ListResourceBundle calls this to obtain its key/value pairs and keeps them in its own lookup
	 * map, so the table only has to be correct when the first caption is requested.
	 */
	@Override
	public Object[][] getContents() {
        // Returns the English table built once in the static initializer; no copy is made here, so
        // every call hands out the same array object.
        return defaultContents;
    }
	
    /**
     * Builds the two-column table for one language: for each captionRows row it keeps the key from
     * column 0 and the caption from the given column. For example, column 1 turns the row
     * {"button.cancel", "Cancel", "キャンセル"} into {"button.cancel", "Cancel"}. A column of 0 would
     * pair each key with itself, and a column past the end of a row throws
     * ArrayIndexOutOfBoundsException. The result has exactly as many rows as captionRows and keeps
     * their order.
     */
    protected static final Object[][] buildContents(int column){
    	// Each inner array is sized to two because ListResourceBundle reads index 0 as the key and
    	// index 1 as the value of each pair.
    	Object[][] contents = new Object[captionRows.length][2];
    	for(int lp=0;lp<captionRows.length;lp++){
    		// Keys are copied as the same String objects as in captionRows; ListResourceBundle
    		// treats index 0 as a String key, so a null or non-String entry there would fail when
    		// the bundle loads its contents.
    		contents[lp][0] = captionRows[lp][0];
    		// The caption is taken from the requested language column; any row shorter than that
    		// column aborts the whole build, so partial tables are never produced.
    		contents[lp][1] = captionRows[lp][column];
    	}
    	// A fresh array is returned on each call, so tables built for different columns share no
    	// outer or inner arrays, only the key and caption objects they point to.
    	return contents;
    }
    
    /**
     * Static fields are initialized in textual order, so this line must stay below captionRows: if
     * it moved above, buildContents would run while captionRows is still null and class
     * initialization would fail with a NullPointerException wrapped in
     * ExceptionInInitializerError. Because it runs once at class load, getContents never rebuilds
     * the table.
     */
    private static final Object[][] defaultContents = buildContents(englishColumn);
}
