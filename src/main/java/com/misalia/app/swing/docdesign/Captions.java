package com.misalia.app.swing.docdesign;

import java.util.ListResourceBundle;

/**
 * <p>
 *
 * Manifest constants for captions of all components in the comprehensive
 * form frame's panel cards
 *
 */

public  final  class  Captions extends  ListResourceBundle {


//column index constants (for translated languages):
    protected  static  final  int
        englishColumn = 1,
        japaneseColumn = 2;

// * caption labels for dialogs
    /** caption label of the new form dialog */
        static final String dialogTitleNewForm =    "dialog.title.new.form";
    /** caption label of the comprehensive form designer */
        static final String dialogTitleFormDesignFull = "dialog.title.form.design.full";
    /** caption label of the simple form designer */
        static final String dialogTitleFormDesignSimple = "dialog.title.form.design.simple";
    /** caption label of the form designers */
        static final String dialogTitleFormDesign = "dialog.title.form.design";
    /** caption label of the dimension selection dialog */
        static final String dialogTitleSelectDimension = "dialog.title.select.dimension";
    /** caption label of the member selection dialog */
        static final String dialogTitleSelectMember = "dialog.title.select.member";
    /** caption label of the member list selection dialog */
        static final String dialogTitleSelectMemberList = "dialog.title.select.member.list";
    /** caption label of the translation table dialog */
        static final  String dialogTitleSelectTranslationTable = "dialog.title.select.translation.table";


////category constants for displayed panels
    /** caption of the [Default Settings] panel or tab */
        static final String panelTitleDefaultSettings = "panel.title.default.settings";
    /** caption of the [Parameter Specifications] panel or tab */
        static final String panelTitleParameterSpecs = "panel.title.parameter.specs";
    /** caption of the [Import Specification] panel or tab */
        static final String panelTitleImportSpecs = "panel.title.import.specs";
    /** caption of the [Export Specification] panel or tab */
        static final String panelTitleExportSpecs = "panel.title.export.specs";
    /** caption of the [Report Format] panel or tab */
        static final String panelTitleReportFormat = "panel.title.report.format";
    /** caption of the [Report Appearance] panel or tab */
        static final String panelTitleReportAppearance = "panel.title.report.appearance";
    /** caption of the [Unit Indication] panel or tab */
        static final String panelTitleUnitIndication = "panel.title.unit.indication";
    /** caption of the [loop specification] panel or tab */
        static final String panelTitleLoopSpec = "panel.title.loop.spec";
    /** caption of the [Iteration Condition] panel or tab */
        static final String panelTitleIterCondition = "panel.title.iter.condition";
    /** caption of the [Input Condition] panel or tab */
        static final String panelTitleInputCondition = "panel.title.input.condition";
    /** caption of the [Display Condition] panel or tab */
        static final String panelTitleDisplayCondition = "panel.title.display.condition";
    /** caption of the [Column/Row Display Rule] panel or tab */
        static final String panelTitleColumnRowDisplayRule = "panel.title.column.row.display.rule";
    /** caption of the [Defined List] panel or tab */
        static final String panelTitleDefinedList = "panel.title.defined.list";
    /** caption of the [Expression] panel or tab */
        static final String panelTitleListExpression = "panel.title.list.expression";
    /** caption of the [Label and Name] panel or tab group */
        static final String panelTitleLabelAndName = "panel.title.label.and.name";
    /** caption of the [Cell Value Presentation Rule] panel or tab */
        static final String panelTitleValueCriteria = "panel.title.value.criteria";
    /** caption of the [Local Ledger Mask] panel or tab */
        static final String panelTitleLocalMask = "panel.title.local.mask";
    /** caption of the [Triggers] panel or tab group */
        static final String panelTitleTriggers = "panel.title.triggers";
    /** caption of the [Reflection Options] panel or tab group */
        static final String panelTitleReflectionOptions = "panel.title.reflection.options";
    /** caption of the [Column/Row Specification] panel or tab */
        static final String panelTitleColumnRowSpec = "panel.title.column.row.spec";
    /** caption of the [Cell Specification] panel or tab */
        static final String panelTitleCellSpec = "panel.title.cell.spec";
    /** caption of the [Arbitration Rule] panel or tab */
        static final String panelTitleArbitrationRule = "panel.title.arbitration.rule";
    /** caption of the [Validation Specification] panel or tab group */
        static final String panelTitleValidationSpec = "panel.title.validation.spec";
    /** caption of the [Drill-down Specification] panel or tab group */
        static final String panelTitleDrillDownSpec = "panel.title.drill.down.spec";
    /** caption of the [Member List Specification] panel or tab group */
        static final String panelTitleListSpec = "panel.title.list.spec";
    /** caption of the [Parameter Title] panel or tab group */
        static final String panelTitleParameterTitle = "panel.title.parameter.title";
    /** caption of the [Ledger and Dimension Assignments for Parameter Table] panel or tab group */
        static final String panelTitleLedgerAndDimensionAssignments = "panel.title.ledger.and.dimension.assigments";
    /** caption of the [Amount and Number Display/Entry Criteria] panel or tab */
        static final String panelTitleAmountDisplay = "panel.title.amount.display";

//** table header captions
        static final String tableHeaderColumn = "table.header.column";
        /**
         * These constants are only lookup keys. The caption a user sees is the entries_ row whose
         * first element is the same constant, and a key with no row makes getString throw
         * MissingResourceException. Each key string must differ from every other key in this
         * class, because two constants with equal strings would resolve to a single caption.
         */
        static final String tableHeaderLabel = "table.header.label";
        static final String tableHeaderName = "table.header.name";
        static final String tableHeaderIsValue = "table.header.is.value";
        static final String tableHeaderDimension = "table.header.dimension";
        static final String tableHeaderPreferColumn = "table.header.prefer.column";
        static final String tableHeaderParameter = "table.header.parameter";
        static final String tableHeaderValueFieldKey = "table.header.value.field.key";
        static final String tableHeaderExpression = "table.header.expression";
        static final String tableHeaderTranslationTable = "table.header.translation.table";
        static final String tableHeaderValidationRule = "table.header.validation.rule";
        static final String tableHeaderTriggerExecutionOrder = "table.header.trigger.execution.order";
        static final String tableHeaderTriggerAction = "table.header.trigger.action";
        static final String tableHeaderTriggerActionType = "table.header.trigger.action.type";
        static final String tableHeaderPosition = "table.header.position";
        static final String tableHeaderOrder = "table.header.order";
        static final String tableHeaderMemberList = "table.header.member.list";
        static final String tableHeaderMember = "table.header.member";


////category constants for groupings
    /** caption label of the [Dimension] group */
        static final String titleDimension = "title.dimension";
    /** caption label of the [List Specification Method] group */
        static final String titleListSpecMethod = "title.list.spec.method";
    /** caption label of the [Member List] group */
        static final String titleMemberList = "title.member.list";
    /** caption label of the [Suppress if no data] group */
        static final String titleSuppressIfNoData = "title.suppress.if.no.data";
    /** caption label of the [Suppres item selector] group */
        static final String titleSuppressItemSelector = "title.suppres.item.selector";
        static final String titleUseSingleActionItemSelector = "title.use.single.action.item.selector";
    /** caption label of the [Shows item selector at the top] group */
        static final String titleShowsItemSelectorAtTop = "title.shows.item.selector.at.top";
    /** caption label of the [Shows all on the item selector] group */
        static final String titleShowsAllOnItemSelector = "title.shows.all.on.item.selector";


//* form config group captions

    /** Label of the data source box */
        static final String titleDataSource         = "title.data.source";

    /** Make ending balance of flow accounts writable */
        static final String titleIsFlowEndAndBalNetWritable = "title.is.flow.end.and.bal.net.writable";

    /** Local ledger mask expression */
        static final String titleLocalMaskExpression = "title.local.mask.expression";


    /** caption label of the [Row Appearance] group */
        static final String titleRowAppearance = "title.row.appearance";
    /** caption label of the [Loop layout] group */
        static final String titleLoopLayout = "title.loop.layout";
    /** caption label of the [Row title column suppression] group */
        static final String titleSuppressRowTitles = "title.suppress.row.titles";
    /** caption label of the [Row title heading suppression] group */
        static final String titleSuppressRowTitleHeadings = "title.suppress.row.title.headings";
    /** caption label of the [Is iterative reflection enabled?] box */
        static final String titleIsIterativeReflectionEnabled = "title.is.iterative.reflection.enabled";
    /** caption label of the [Max. Reflection Count] box */
        static final String titleMaxReflectionCount = "title.max.reflection.count";
    /** caption label of the [Is periodical allocation enabled?] box */
        static final String titleIsPeriodicalAllocationEnabled = "title.is.periodical.allocation.enabled";
    /** caption label of the [Significant digit places] box */
        static final String titleSignificantDigitPlaces = "title.significant.digit.places";


//* column or row caption box labels

    /** caption label of the [Member Criteria] box */
        static final String titleMemberCriteria = "title.member.criteria";

        /** caption label of the [Amount / Number Display/Entry Methods] box */
            static final String titleAmountDisplay = "title.amount.display";

    /** caption label of the [Formula] box (used in grouping) */
        static final String titleFormula = "title.formula";
    /** caption label of the [Reflect calculated result to ledger] checkbox */
        static final String titleReflectCalc = "title.reflect.calc";
    /** caption label of the [Explicitly specify display/editing method] checkbox */
        static final String titleFormatSpecified = "title.format.specified";

    /** caption label of the [scaling] box */
        static final String titleFormatScale = "title.format.scale";
    /** caption label of the [format pattern] box */
        static final String titleFormatPattern = "title.format.pattern";
    /** caption label of the [rounding] box */
        static final String titleFormatRounding = "title.format.rounding";
    /** caption label of the [maximal decimal places] box */
        static final String titleFormatMaxDecimalPlaces = "title.format.max.decimal.places";
    /** caption label of the [Protect cells] check box */
        static final String titleProtected = "title.protected";
    /** caption label of the [Format string values with markup] check box */
        static final String titleFormatTextWithMarkup = "title.format.text.with.markup";




    /** caption label of the [Sign type] boxes (used in some groupings) */
        static final String titleSignType = "title.sign.type";

    /** caption of the [Column/row heading expression] box */
        static final String titleTitleExpression = "title.title.expression";

    /** caption of the [Loop title expression] box */
        static final String titleTitleLoopTitleExpression = "title.title.loop.title.expression";


    /** caption label of the [Set default title] check box */
        static final String titleSetDefaultTitle = "title.set.default.title";
    /** caption label of the [Suppress borders] check box */
        static final String titleSuppressBorders = "title.suppress.borders";
    /** caption label of the [Suppress this column/row] check box */
        static final String titleSuppressed = "title.suppressed";




//subgrouping captions
    /** caption label of the [Ledger (subgroup)] box */
        static final String titleLedgerArbitration = "title.ledger.arbitration";
    /** caption label of the [Formula (subgroup)] box */
        static final String titleFormulaArbitration = "title.formula.arbitration";
    /** caption label of the [Dimension member (subgroup)] box */
        static final String titleDimensionMemberArbitration = "title.dimension.member.arbitration";
    /** caption label of the [Format (subgroup)] box */
        static final String titleFormatArbitration = "title.format.arbitration";



    /** caption label of the [Sign type (subgroup)] box */
        static final String titleSignTypeArbitration = "title.sign.type.arbitration";








    /** caption label of the [Validation level] box  */
        static final String titleValidationLevel = "title.validation.level";
    /** caption label of the [On save] check box */
        static final String titleOnSave = "title.on.save";
    /** caption label of the [Validation rule] box */
        static final String titleValidationRule = "title.validation.rule";
    /** caption label of the [Message] box */
        static final String titleMessageExpression = "title.message.expression";
    /** caption label of the [form parameter] box */
        static final String titleParameterTitle = "title.parameter.title";
    /** caption label of the [Enable import?] check box */
        static final String titleEnableImport = "title.enable.import";
    /** caption label of the [Display columns in numbers?] check box */
        static final String titleDisplayColumnsInNumbers = "title.display.columns.in.numbers";
    /** caption label of the [Number of header lines to skip] box */
        static final String titleNumOfHeaderLines = "title.num.of.header.lines";
    /** caption label of the [Target Ledger] box */
        static final String titleTargetLedger = "title.target.ledger";
    /** caption label of the [Ignore warning for closed entries] check box */
        static final String titleIgnoreCloseWarning = "title.ignore.close.warning";
    /** caption label of the [Data Source Fields] table */
        static final String titleSourceFieldTableTitle = "title.source.field.table.title";
    /** caption label of the [Derived Fields :] table */
        static final String titleDerivedFieldTableTitle = "title.derived.field.table.title";
    /** caption label of the [Enable export specification?] check box */
        static final String titleEnableExportSpec = "title.enable.export.spec";
    /** caption label of the [File header expression] text box */
        static final String titleFileHeaderExpression = "title.file.header.expression";

    /** caption label of the [Suppress column headers] check box */
        static final String titleSuppressColumnHeaders = "title.suppress.column.headers";

    /** caption label of the [Suppress row headers] check box */
        static final String titleSuppressRowHeaders = "title.suppress.row.headers";

    /** caption label of the [Export row loop item] check box */
        static final String titleExportRowLoopItems = "title.export.row.loop.items";
    /** caption label of the [Unit indication expression] text box */
        static final String titleUnitIndicationExpression = "title.unit.indication.expression";
    /** caption label of the [Page] area */
        static final String titlePage = "title.page";
    /** caption label of the [Page] size */
        static final String titlePageSize = "title.page.size";
    /** caption label of the [Orientation] */
        static final String titleOrientation = "title.orientation";
    /** caption label of the [Fonts] */
        static final String titleFontSizes = "title.font.sizes";
    /** caption label of the [Font size of report title] */
        static final String titleTitleFontSize = "title.title.font.size";
    /** caption label of the [Explicitly specify font size] */
        static final String titleIsFontSizeSpecified = "title.is.font.size.specified";
    /** caption label of the [Font size of contents] */
        static final String titleContentFontSize = "title.content.font.size";
    /** caption label of the [Page margins] */
        static final String titleMargins = "title.margins";
    /** caption label for the [Explicit margin specification] checkbox */
        static final String titleIsMarginSpecified = "title.is.margin.specified";
    /** caption label for the [Left margin] number box. */
        static final String titleMarginLeft = "title.margin.left";
    /** caption label for the [Top margin] number box. */
        static final String titleMarginTop = "title.margin.top";
    /** caption label for the [Right margin] number box. */
        static final String titleMarginRight = "title.margin.right";
    /** caption label for the [Bottom margin] number box. */
        static final String titleMarginBottom = "title.margin.bottom";

    /** caption label of the [Appearance] table */
        static final String titleAppearance = "title.appearance";
    /** caption label of the [Row title width] */
        static final String titleRowTitleWidth = "title.row.title.width";
    /** caption label of the [Minimum row title indent] */
        static final String titleRowTitleMinIndent = "title.row.title.min.indent";
    /** caption label of the [Number of column title lines] */
        static final String titleColumnTitleHeight = "title.column.title.height";
    /** caption label of the [Source/Target Ledger] box */
        static final String titleSourceLedger = "title.source.ledger";
    /** caption label of the [Dimension assignments] box */
        static final String titleDimensionAssignments = "title.dimension.assignments";
    /** caption label of the [Enable drill-down] checkbox */
        static final String titleEnableDrillDown = "title.enable.drill.down";
    /** caption label of the [Drill-down cases] group caption */
        static final String titleDrillDownCases = "title.drill.down.cases";

    /** caption label of the [Form for drill-down] box */
        static final String titleDrillDownForm = "title.drill.down.form";
        static final String titleDrillDownToApplication = "title.drill.down.to.application";

    /** caption label  of the [Condition to enable drill-down] box */
        static final String titleDrillDownCondition = "title.drill.down.condition";
    /** caption label of the [Periodical allocation] group caption (check box) */
        static final String titlePeriodicalAllocation = "title.periodical.allocation";

//*  button captions
    /** caption label of a [Default Settings] button */
        static final String buttonDefaultSettings = "button.default.settings";
    /** caption label of a [Parameter Specifications] button */
        static final String buttonParameterSpecs = "button.parameter.specs";
    /** caption label of an [Import Specification] button */
        static final String buttonImportSpec = "button.import.spec";
    /** caption label of an [Export Specification] button */
        static final String buttonExportSpec = "button.export.spec";
    /** caption label of a [Report Format] button */
        static final String buttonReportFormat = "button.report.format";
    /** caption label of a [Triggers] button */
        static final String buttonTriggerActions = "button.trigger.actions";
    /** caption label of an [Add column/row specification] button */
        static final String buttonAddColumnRow = "button.add.column.row";
    /** caption label of an [Add loop specification] button */
        static final String buttonAddLoop = "button.add.loop";
    /** caption label of an [Add cell specification] button */
        static final String buttonAddCellSpec = "button.add.cell.spec";
    /** caption label of a delete button */
        static final String buttonDelete = "button.delete";
    /** caption label of an [Forward] button */
        static final String buttonForward = "button.forward";
    /** caption label of an [Move backward] button */
        static final String buttonMoveBackward = "button.move.backward";
    /** caption label of a [Show item list] button */
        static final String buttonShowMemberList = "button.show.member.list";
    /** caption label of a [Validate] button */
        static final String buttonValidate = "button.validate";
    /** caption label of a [Preview] button */
        static final String buttonPreview = "button.preview";
    /** caption label of an [Exit] button */
        static final String buttonExit = "button.exit";
    /** caption label of a [Auto configure] button */
        static final String buttonAutoConfigure = "button.auto.configure";

//* interface messages
    /** Message text for when no object is selected on the axis tree*/
        static final String msgNoObjectSelected = "msg.no.object.selected";
    /** Message text when axis itself is selected*/
        static final String msgAxisSpecsDoNotHaveProperties = "msg.axis.specs.do.not.have.properties";
    /** Message text when an empty cell spec slot has been selected */
        static final String msgEmptyCellSpecSlotSelected = "msg.empty.cell.spec.slot.selected";
    /** Message text when no validation error is found */
        static final String msgNoErrorDetected = "msg.no.error.detected";


//* contents of the bundle: key, English caption, Japanese caption
    private static final Object[][]  entries_ = {


//labels for dialogs
        {dialogTitleNewForm, "New Form", "フォーム新規作成"},
        {dialogTitleFormDesignFull, "Form Designer (for Full-featured forms)", "フォームデザイナ（フル機能版フォーム用）"},
        {dialogTitleFormDesignSimple, "Form Designer (for Simple forms)", "フォームデザイナ（簡易版フォーム用）"},
        {dialogTitleFormDesign, "Form Designer", "フォームデザイナ"},
        {dialogTitleSelectDimension, "Select Dimension", "ディメンションを選択して下さい"},
        {dialogTitleSelectMember, "Select Member", "メンバを選択して下さい"},
        {dialogTitleSelectMemberList, "Select Member List", "メンバリストを選択して下さい"},
        {dialogTitleSelectTranslationTable, "Select Translation Table", "変換テーブルを選択して下さい"},
        {"dialog.title.edit.as.xml", "Edit as XML", "XML形式で編集"},


//captions for displayed panels
    /** caption label of the [Default Settings] panel */
        {panelTitleDefaultSettings, "Default Settings", "デフォルト設定値"},
    /** caption label of the [Parameter Specifications] panel */
        {panelTitleParameterSpecs, "Parameter Specifications", "パラメータ仕様"},
    /** caption label of the [Import Specification] panel */
        {panelTitleImportSpecs, "Import Specification", "インポート仕様"},
    /** caption label of the [Export Specification] panel */
        {panelTitleExportSpecs, "Export Specification", "エクスポート仕様"},
    /** caption label of the [Report Format] panel */
        {panelTitleReportFormat, "Report Format", "帳票書式"},
    /** caption label of the [Report Appearance] panel */
        {panelTitleReportAppearance, "Report Appearance", "帳票の体裁"},
    /** caption label of the [Unit Indication] panel */
        {panelTitleUnitIndication, "Unit Indication", "単位表示"},
    /** caption label of the [loop specification] panel */
        {panelTitleLoopSpec, "Loop Specification", "ループ仕様"},
    /** caption label of the [Iteration Condition] panel */
        {panelTitleIterCondition, " Iteration Condition", "繰り返し条件"},
    /** caption label of the [Input Condition] panel */
        {panelTitleInputCondition, " Input Condition", "入力条件"},
    /** caption label of the [Display Condition] panel */
        {panelTitleDisplayCondition, "Display Condition", "表示条件"},
    /** caption label of the [Column/Row Display Rule] panel */
        {panelTitleColumnRowDisplayRule, "Column/Row Display Rule", "列・行表示ルール"},
    /** caption label of the [Defined List] panel */
        {panelTitleDefinedList, "Defined List", "定義済みリスト参照"},
    /** caption label of the [Expression] panel */
        {panelTitleListExpression, "Expression", "式指定"},
    /** caption label of the [Label and Name] panel */
        {panelTitleLabelAndName, "Label and Name", "ラベルと名称"},
    /** caption label of the [Cell Value Presentation Rule] panel */
        {panelTitleValueCriteria, "Cell Value Presentation Rule", "セル値表示/編集ルール"},
    /** caption label of the [Local Ledger Mask] panel */
        {panelTitleLocalMask, "Local Ledger Mask", "ローカル元帳マスク"},
    /** caption label of the [Reflection Options] panel */
        {panelTitleReflectionOptions, "Reflection Options", "反映処理オプション"},
    /** caption label of the [Triggers] panel */
        {panelTitleTriggers, "Triggers", "トリガ"},
    /** caption label of the [Column/Row Specification] panel */
        {panelTitleColumnRowSpec, "Column/Row Specification", "列・行仕様"},
    /** caption label of the [Cell Specification] panel */
        {panelTitleCellSpec, "Cell Specification", "セル仕様"},
    /** caption label of the [Arbitration Rule (Reconciling Rule)] panel */
        {panelTitleArbitrationRule, "Arbitration Rules", "調停ルール"},
    /** caption label of the [Validation Rule] panel */
        {panelTitleValidationSpec, "Validation Rules", "バリデーションルール"},
    /** caption label of the [Drill-down Specification] panel */
        {panelTitleDrillDownSpec, "Drill-down", "ドリルダウン"},
    /** caption label of the [Member List Specification] panel */
        {panelTitleListSpec, "Member List Criteria", "メンバリスト表示基準"},
    /** caption label of the [Parameter Title] panel */
        {panelTitleParameterTitle, "Parameter Title", "パラメータタイトル"},
    /** caption label of the [Ledger and Dimension Assignments for Parameter Table] panel */
        {panelTitleLedgerAndDimensionAssignments, "Source Ledger/Dimension Assignments", "対象元帳とディメンション割当条件"},
    /** caption of the [Amount and Number Display/Entry Criteria] panel or tab */
        {panelTitleAmountDisplay, "Amounts/Numbers", "金額・数値の表示/入力方法"},


//table header captions
        {tableHeaderColumn, "Column", "列"},
        {tableHeaderLabel, "Label", "ラベル"},
        {tableHeaderName, "Name", "名称"},
        {tableHeaderIsValue, "Value", "値"},
        {tableHeaderDimension, "Dimension", "ディメンション"},
        {tableHeaderPreferColumn, "Prefer Column", "列指定優先"},
        {tableHeaderParameter, "Parameter Dimensions", "パラメータディメンション"},
        {tableHeaderValueFieldKey, "Value Field Key", "値フィールドキー"},
        {tableHeaderExpression, "Expression (Line breaks by ALT+ENTER)", "算出式 (ALT+ENTERで改行)"},
        {tableHeaderTranslationTable, "Translation Table", "変換テーブル"},
        {tableHeaderValidationRule, "Validation Rules", "バリデーションルール"},
        {tableHeaderTriggerExecutionOrder, "Execution Order", "実行順序"},
        {tableHeaderTriggerAction, "Action", "アクション"},
        {tableHeaderTriggerActionType, "Action Type", "アクションタイプ"},
        {tableHeaderPosition, "Position", "割当先"},
        {tableHeaderOrder, "Order", "順序"},
        {tableHeaderMemberList, "Member List", "メンバリスト"},
        {tableHeaderMember, "Member", "メンバ"},


//category constants for groupings
    /** caption label of the [Column/Row Dimension] group */
        {titleDimension, " Dimension : ", " ディメンション : "},
    /** caption label of the [List Specification Method]  group */
        {titleListSpecMethod, " List Specification Method : ", " リスト指定方法 : "},
    /** caption label of the [Item List]  groups */
        {titleMemberList, " Member List : ", " メンバリスト : "},
/** caption label of the [Suppress if no data]  group */
        {titleSuppressIfNoData,  " Suppress if no data", " データ無しの時は非表示"},
/** caption label of the [Suppres item selector]  group */
        {titleSuppressItemSelector, " Always suppress item selection line", " ループ項目選択行を常に非表示"},
        {titleUseSingleActionItemSelector, " Select loop items with a single action", " ループ項目をワンアクションで選択"},
/** caption label of the [Shows item selector at the top]  group */
        {titleShowsItemSelectorAtTop, " Show item selection line at top", " ループ項目選択行をループ先頭に表示"},
/** caption label of the [Shows all on the item selector]  group */
        {titleShowsAllOnItemSelector,  " Show all (including those already shown)"
                + "on the item selection line", " ループ項目選択行にて、表示済みのループ項目も選択可とする"},

//* form config group captions

    /** Label of the data source box */
        {titleDataSource,  "Data Source",  "データソース"},

    /** Make ending balance of flow accounts writable */
        {titleIsFlowEndAndBalNetWritable, "Make ending balance of flow accounts "
              + "and net change of balance accounts writable", "フロー勘定の期末残高と"
              + "バランス勘定の当期純増減を書込み可能にする"},

    /** Local ledger mask expression */
        {titleLocalMaskExpression, "Local ledger mask expression (to provide a mask"
              + " condition expression local to this form.)", "ローカル元帳マスク条件式"
              + "（このフォームのみに適用されるマスク条件を記述）"},


    /** caption label of the [Row Appearance] group */
        {titleRowAppearance, "Row appearance", "行表示"},
    /** caption label of the [Row-wise  loop layout] group */
        {titleLoopLayout, " Row-wise loop layout : ", " 行方向ループレイアウト : "},
    /** caption label of the [Row title column suppression] group */
        {titleSuppressRowTitles, "Suppress row titles", "行タイトル欄を表示しない"},
    /** caption label of the [Row title heading suppression] group */
        {titleSuppressRowTitleHeadings, "Suppress row title headings", "行タイトル欄の見出しを"
        + "表示しない"},
    /** caption label of the [Is iterative reflection enabled?] box */
        {titleIsIterativeReflectionEnabled, "Enable iterative reflection", "繰り返し反映処理を行う"},
    /** caption label of the [Max. Reflection Count] box */
        {titleMaxReflectionCount, "Max reflection count : ", "最大繰り返し反映回数 : "},
    /** caption label of the [Is periodical allocation enabled?] box */
        {titleIsPeriodicalAllocationEnabled, "Enable periodical allocation", "期間配分処理を有効にする"},
    /** caption label of the [Significant digit places] box */
        {titleSignificantDigitPlaces, "Significant digit places (or integral digit places to omit,"
        + "if negative) : ", "有効小数桁数（負の場合は端数処理する整数位桁数） : "},


//* column or row caption box labels

    /** caption label of the [Member Criteria] box */
        {titleMemberCriteria, "Member Criteria Expression", "メンバ選択式"},

    /** caption label of the [Amount / Number Display/Entry Methods] box */
        {titleAmountDisplay, "Display/editing methods for amounts/numbers", "金額・数値の表示/入力方法"},

    /** caption label of the [Formula] box (used in grouping) */
        {titleFormula, " Formula ", " 計算式 "},
    /** caption label of the [Reflect calculated result to ledger] checkbox */
        {titleReflectCalc, " Reflect calculated value to ledger ", " 計算結果を元帳に反映"},
    /** caption label of the [Explicitly specify display/editing method] checkbox */
        {titleFormatSpecified, " Specify display/editing methods explicitly", " 金額・数値の表示/入力方法を特に指定する"},

    /** caption label of the [scaling] box */
        {titleFormatScale, " Scaling : ", " 位取り : "},
    /** caption label of the [format pattern] box */
        {titleFormatPattern, " Format pattern : ", " 書式パターン : "},
    /** caption label of the [rounding] box */
        {titleFormatRounding, " Input rounding : ", " 入力時端数処理 : "},
    /** caption label of the [maximal decimal places] box */
        {titleFormatMaxDecimalPlaces, " Max. decimal places : ", " 最大小数桁数 : "},
    /** caption label of the [Protect cells] check box */
        {titleProtected, " Protect cells", " セルを保護(入力禁止)"},
    /** caption label of the [Format string values with markup] check box */
        {titleFormatTextWithMarkup, " Format text with markup", " 文字列値をマークアップで書式設定する"},

    /** caption label of the [Sign type] boxes (used in some grouping) */
        {titleSignType, " Sign type : ", " 符号表示タイプ : "},

    /** caption label of the [Column/row heading expression] box */
        {titleTitleExpression, " Column/Row title (expressed in text expression): ", " 列・行タイトル(テキスト式形式で記述) : "},

    /** caption of the [Loop title expression] box */
        {titleTitleLoopTitleExpression, "Loop item title (expressed in text expression) - Names of loop item mebers displayed if left blank : ",
                                "ループ項目タイトル(テキスト式形式で記述) ―空白ならループ対象メンバの名称が表示される : "},

    /** caption label of the [Set default title] check box */
        {titleSetDefaultTitle, "Set default title", "初期提案値を設定"},
    /** caption label of the [Suppress this column/row] check box */
        {titleSuppressed, " Suppress this column/row", " この列/行の表示を抑制"},
    /** caption label of the [Suppress borders] check box */
        {titleSuppressBorders, " Suppress borders", " 境界線の表示を抑制"},





//subgrouping captions
    /** caption label of the [Ledger (subgroup)] box */
        {titleLedgerArbitration, " Ledger : ", " 元帳 : "},

    /** caption label of the [Formula (subgroup)] box */
        {titleFormulaArbitration, " Formula : ", " 計算式 : "},

    /** caption label of the [Dimension member (subgroup)] box */
        {titleDimensionMemberArbitration, " Dimension member : ", " ディメンションメンバ : "},


    /** caption label of the [Format (subgroup)] box */
        {titleFormatArbitration, " Number format : ", " 金額・数値の表示方法 : "},


    /** caption label of the [Sign type (subgroup)] box */
        {titleSignTypeArbitration, " Sign type : ", " 符号表示タイプ:" },




    /** caption label of the [Validation level] box  */
        {titleValidationLevel, " Validation level : ", " バリデーションレベル : "},
    /** caption label of the [On save] check box */
        {titleOnSave, "Applied on save", "保存時に適用"},
    /** caption label of the [Validation rule] box */
        {titleValidationRule, " Validation rule (expressed in text expression) : ", " バリデーションルール(テキスト式形式で記述) : "},
    /** caption label of the [Message] box */
        {titleMessageExpression, " Message to display when the rule is violated (Expressed in text expression): ", " 上記ルール違反時メッセージ(テキスト式形式で記述) : "},
    /** caption label of the [form parameter] box */
        {titleParameterTitle, " Parameter title : ", " パラメータタイトル : "},
    /** caption label of the [Enable import?] check box */
        {titleEnableImport, " Enable import", " インポート可能にする"},
    /** caption label of the [Display columns  in numbers?] check box */
        {titleDisplayColumnsInNumbers, " Display columns in numbers", "列を番号で表示"},
    /** caption label of the [Ignore warning for closed entries] check box */
        {titleIgnoreCloseWarning, " Do not warn when importing to closed cells", "クローズされたセルに対する書き込みを警告しない"},
    /** caption label of the [Number of header lines to skip] box */
        {titleNumOfHeaderLines, "# of header lines to skip (excl. blank lines) : ", "ヘッダ読み飛ばし行数（空白行除く） : "},
    /** caption label of the [Target Ledger] box */
        {titleTargetLedger, " Target ledger : ", " 対象元帳 : "},
    /** caption label of the [Data Source Fields] table */
        {titleSourceFieldTableTitle, " Data source fields : ", " データ取得元フィールド : "},
    /** caption label of the [Derived Fields :] table */
        {titleDerivedFieldTableTitle, " Derived fields : ", " 算出フィールド : "},
    /** caption label of the [Enable export specification?] check box */
        {titleEnableExportSpec, " Enable export specification", " エクスポート仕様を有効にする"},
    /** caption label of the [File header expression] text box */
        {titleFileHeaderExpression, " File Hhader (eExpressed in text expression): ", " ファイルヘッダ(テキスト式形式で記述) : "},

    /** caption label of the [Suppress column headers] check box */
        {titleSuppressColumnHeaders, " Suppress column headers", " 列ヘッダの出力を抑制"},

    /** caption label of the [Suppress row headers] check box */
        {titleSuppressRowHeaders, " Suppress row headers", " 行ヘッダの出力を抑制"},

    /** caption label of the [Export row loop item] check box */
        {titleExportRowLoopItems, " Export row loop items", " 行ループ項目を出力"},

    /** caption label of the [Unit indication expression] text box */
        {titleUnitIndicationExpression, " Unit indication (expressed in"
        + " text expression): ", " 単位表示(テキスト式形式で記述) : "},
    /** caption label of the [Page] area */
        {titlePage, " Page", " 用紙"},
    /** caption label of the [Orientation] */
        {titleOrientation, " Orientation : ", " 用紙方向 : "},
    /** caption label of the [Page] size */
        {titlePageSize, " Page Size : ", " 用紙サイズ : "},
    /** caption label of the [Orientation] */
        {titleOrientation, " Orientation : ", " 用紙方向 : "},
    /** caption label of the [Fonts] */
        {titleFontSizes, "Font sizes", "フォントサイズ"},
    /** caption label of the [Explicitly specify font size] */
        {titleIsFontSizeSpecified, "Specify font sizes.", "フォントサイズを指定する"},
    /** caption label of the [Font size of report title] */
        {titleTitleFontSize, " Font size (title) : ", " タイトル : "},
    /** caption label of the [Font size of contents] */
        {titleContentFontSize, " Font size (contents) : ", " 内容 : "},
    /** caption label of the [Margins] */
        {titleMargins, " Margins", " マージン"},
    /** caption label for the [Explicit margin specification] checkbox */
        {titleIsMarginSpecified, "Specify margins.", "マージンを指定する"},
    /** caption label for the [Left margin] number box. */
        {titleMarginLeft, " Left : ", " 左 : "},
    /** caption label for the [Top margin] number box. */
        {titleMarginTop, " Top : ", " 上 : "},
    /** caption label for the [Right margin] number box. */
        {titleMarginRight, " Right : ", " 右 : "},
    /** caption label for the [Bottom margin] number box. */
        {titleMarginBottom, " Bottom : ", " 下 : "},


    /** caption label of the [Appearance] */
        {titleAppearance, "Title appearance", "タイトル表示"},
    /** caption label of the [Row title width] */
        {titleRowTitleWidth, " Row title width (in # of characters) : ",
        " 行タイトル欄の幅(半角文字数にて) : "},
    /** caption label of the [Minimum row title indent] */
        {titleRowTitleMinIndent, " Minimum row title indent (in # of characters) : ",
        " 行タイトルの最小インデント幅(半角文字数にて) : "},
    /** caption label of the [Number of column title lines] */
        {titleColumnTitleHeight, " Number of column title lines : ", " 列タイトルの行数 : "},
    /** caption label of the [Source/Target Ledger] box */
        {titleSourceLedger, " Source ledger : ", " 対象元帳: "},
    /** caption label of the [Dimension assignments] box */
        {titleDimensionAssignments, " Dimension assignments : ",
        " ディメンション割当条件: "},
    /** caption label of the [Drill-down cases] group caption */
        {titleDrillDownCases, "Drill-down cases", "ドリルダウン・ケース"},
    /** caption label of the [Enable drill-down] checkbox */
        {titleEnableDrillDown,  " Enable drill-down", "ドリルダウン可能にする"},

    /** caption label of the [Form for drill-down] box */
        {titleDrillDownForm, " Form for drill-down : ",
        "ドリルダウン先フォーム: "},
        {titleDrillDownToApplication, " Application for drill-down : ", "ドリルダウン先アプリケーション: "},

    /** caption label  of the [Condition to enable drill-down] box */
        {titleDrillDownCondition, "Condition to enable drill-down", "ドリルダウン実行可能条件"},
    /** caption label of the [Periodical allocation] group caption (check box) */
        {titlePeriodicalAllocation, "Periodical allocation", "期間配分処理"},

        

//* button caption labels
    /** caption label of a [Default Settings] button */
        {buttonDefaultSettings, "Default &Settings", "デフォルト設定値(&S)"},
    /** caption label of a [Parameter Specifications] button */
        {buttonParameterSpecs, "&Parameter Specifications", "パラメータ仕様(&P)"},
    /** caption label of a [Import Specification] button */
        {buttonImportSpec, "&Import Specification", "インポート仕様(&I)"},
    /** caption label of an [Export Specification] button */
        {buttonExportSpec, "E&xport Specification", "エクスポート仕様(&X)"},
    /** caption label of a [Report Format] button */
        {buttonReportFormat, "&Report Format", "帳票書式(&R)"},
    /** caption label of a [Triggers] button */
        {buttonTriggerActions, "&Triggers", "トリガ(&T)"},

//* button captions for the column/row spec configuration
    /** caption label of an [Add column/row specification] button */
        {buttonAddColumnRow, "Add &Column/Row Spec.", "列/行仕様を追加(&C)"},
    /** caption label of an [Add loop specification] button */
        {buttonAddLoop, "Add &Loop Spec.", "ループ仕様を追加(&L)"},
    /** caption label of an [Add cell specification] button */
        {buttonAddCellSpec, "Add C&ell Spec.", "セル仕様を追加(&E)"},
    /** caption label of a delete button */
        {buttonDelete, "&Delete", "削除(&D)"},
    /** caption label of an [Forward] button */
        {buttonForward, "&Forward", "前へ移動(&F)"},
    /** caption label of an [Move backward] button */
        {buttonMoveBackward, "&Backward", "後へ移動(&B)"},
    /** caption label of a [Show item list] button */
        {buttonShowMemberList, "&Show Member List", "メンバリスト表示(&S)"},
    /** caption label of a [Validate] button */
        {buttonValidate, "&Validate", "チェック(&V)"},
    /** caption label of a [Preview] button */
        {buttonPreview, "Previe&w", "プレビュー(&W)"},
    /** caption label of an [Exit] button */
        {buttonExit, "Exit", "前の画面に戻る"},
    /** caption label of a [Auto configure] button */
        {buttonAutoConfigure, "&Auto Configure", "自動設定(&A)"},


//* interface messages (formatted)
    /** text of the message for when no object is selected on the axis tree */
    {msgNoObjectSelected,
        "No object is selected.",
        "オブジェクトが選択されていません。"},
    /** text of the message for when axis itself is selected */
    {msgAxisSpecsDoNotHaveProperties,
        "Axis specifications themselves do not have properties to set.\n"
        + " Add loop specifications or column/row specifications as child elements, and set their properties.",
        "軸仕様自体には設定すべきプロパティがありません。\n"
        + "子要素としてループ仕様や列/行仕様を追加した上でそれらのプロパティを設定してください。"},
    /** text of the message for when an empty cell spec slot has been selected */
    {msgEmptyCellSpecSlotSelected,
        "Selected slot does not have a cell specification.",
        "選択されたスロットにはセル仕様が登録されていません。"},
    /** text of the message for when no validation error is found */
    {msgNoErrorDetected,
        "No error detected.",
        "エラーはありませんでした。"},

        
        };

/**
 * Constructs an array of entries for one language, given the index (1 or 2)
 * of the desired language. Each row of the array thus constructed holds the key
 * followed by the caption taken from the column given by loc.
 * @param loc the index for the loc. Index settings are supposed to
 * be assigned, for instance, as follows :
 * <ul><li><b>english</b> : 1
 *     <li><b>japanese</b> : 2</ul>
 */
    protected static final  Object[][]  buildContents( final  int  loc ) {
        // The result has one row per row of entries_, in the same order, each with two elements:
        // the key, then the caption from column loc. loc must be 0 to 2 for the three-element rows
        // above. 0 would make every key its own caption, and 3 or above, or any negative value,
        // throws ArrayIndexOutOfBoundsException on the first row. Every row of entries_ must have
        // at least loc + 1 elements, so a row holding only a key and an English caption would
        // throw as soon as loc is 2.
        Object[][]  contents = new  Object[ entries_.length ][ 2 ];
        // An empty entries_ gives an empty result, and the bundle then has no keys, so every
        // getString on it throws MissingResourceException.
        for ( int  i = 0;  i < entries_.length;  ++ i ) {
            // The key object is shared with entries_, not copied. A null key here, or a null
            // caption on the next line, makes ListResourceBundle throw NullPointerException when
            // it first builds its lookup table from getContents.
            contents[ i ][ 0 ] = entries_[ i ][ 0 ];
            // Example: for the row {buttonDelete, "&Delete", "削除(&D)"}, loc 1 gives
            // {"button.delete", "&Delete"} and loc 2 gives {"button.delete", "削除(&D)"}. Leading
            // spaces and trailing " : " in a caption are part of the text and are passed through
            // unchanged.
            contents[ i ][ 1 ] = entries_[ i ][ loc ];
        }
        // A key that appears twice in entries_ stays as two rows here. ListResourceBundle loads
        // the rows in order into its own map, so the later row's caption is the one a lookup
        // returns.
        return  contents;
    }

    /**
     * Must stay below entries_. Static fields are initialized in textual order, so if this line
     * were moved above the table, buildContents would find entries_ still null and class
     * initialization would fail with ExceptionInInitializerError. englishColumn is fixed here, so
     * this bundle always serves the English column whatever Locale it is loaded for; the Japanese
     * captions are reached only by calling buildContents with japaneseColumn.
     */
    private static final  Object[][]  contents = buildContents( englishColumn );

    /**
     * The class name, with no locale suffix, makes this the base bundle: ResourceBundle.getBundle
     * falls back to it for any Locale that has no more specific bundle of the same base name.
     */
    @Override
    public  Object[][] getContents() {
        // Returns the one static array rather than a copy, so every Captions instance reads the
        // same rows. ListResourceBundle calls this method when the first key is looked up and
        // copies the pairs into its own map, and later lookups use that map.
        return  contents;
    }

}
