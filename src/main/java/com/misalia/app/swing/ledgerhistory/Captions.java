/*
 * Resource bundle of captions for the ledger history screen. contentTable holds one row per
 * caption: the key, then the English text, then the Japanese text. columnContents projects one
 * language column into key/value pairs, and getContents serves the English projection, which is
 * built once when the class loads. The camel-case and upper-case constants name the same key
 * strings.
 */
package com.misalia.app.swing.ledgerhistory;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

  /**
   * These are indexes into a contentTable row. Index 0 is the key, so 1 selects English and 2
   * selects Japanese.
   */
  protected static final int ENGLISH_COLUMN = 1;

  protected static final int JAPANESE_COLUMN = 2;

  static final String dialogTitleLedgerHistory = "dialog.title.ledger.history";

  static final String dialogTitleSelectLedgerEdition = "dialog.title.select.ledger.edition";

  static final String buttonDeleteHistory = "button.delete.history";

  static final String buttonShowDelta = "button.show.delta";

  static final String buttonSpecifyCriteria = "button.specify.criteria";

  static final String tableHeaderCreationTime = "table.header.creation.time";

  static final String tableHeaderCreatorName = "table.header.creator.name";

  static final String tableHeaderCreationMethod =
      "table.header.creation.method";

  static final String tableHeaderCreatorLedger =
      "table.header.creator.ledger";

  static final String tableHeaderCreatorValueBefore =
      "table.header.creator.value.before";

  static final String tableHeaderCreatorValueAfter =
      "table.header.creator.value.after";

  static final String fieldCaptionEditionType =
      "field.caption.edition.type";

  static final String titleSinceGeneration = "title.since.generation";

  static final String titleToGeneration = "title.to.generation";

  static final String titleDelta = "title.delta";

  static final String menuCopyAllTable = "menu.copy.all.table";

  static final String msgYouCanCopyTableData =
      "msg.you.can.copy.table.data";

  /* The same keys, for the dialog and language bundles. */
  static final String DIALOG_TITLE_LEDGER_HISTORY = dialogTitleLedgerHistory;
  static final String DIALOG_TITLE_SELECT_LEDGER_EDITION = dialogTitleSelectLedgerEdition;
  static final String BUTTON_DELETE_HISTORY = buttonDeleteHistory;
  static final String BUTTON_SHOW_DELTA = buttonShowDelta;
  static final String BUTTON_SPECIFY_CRITERIA = buttonSpecifyCriteria;
  static final String TABLE_HEADER_CREATION_TIME = tableHeaderCreationTime;
  static final String TABLE_HEADER_CREATOR_NAME = tableHeaderCreatorName;
  static final String TABLE_HEADER_CREATION_METHOD = tableHeaderCreationMethod;
  static final String TABLE_HEADER_CREATOR_LEDGER = tableHeaderCreatorLedger;
  static final String TABLE_HEADER_VALUE_BEFORE = tableHeaderCreatorValueBefore;
  static final String TABLE_HEADER_VALUE_AFTER = tableHeaderCreatorValueAfter;
  static final String FIELD_CAPTION_EDITION_TYPE = fieldCaptionEditionType;
  static final String TITLE_SINCE_GENERATION = titleSinceGeneration;
  static final String TITLE_TO_GENERATION = titleToGeneration;
  static final String TITLE_DELTA = titleDelta;
  static final String MENU_COPY_ALL_TABLE = menuCopyAllTable;
  static final String MSG_COPY_TABLE_DATA = msgYouCanCopyTableData;

  /**
   * Returns the shared precomputed English pairs instead of building a new array on each call.
   */
  @Override
  public Object[][] getContents() {
    return Captions.englishContents;
  }

  /**
   * Each row needs all three entries, key then English then Japanese. A row missing one throws
   * ArrayIndexOutOfBoundsException when columnContents asks for that column.
   */
  private static final Object[][] contentTable = new Object[][]{
      {Captions.dialogTitleLedgerHistory, "Ledger Change History",
          "元帳更新履歴"},{Captions.dialogTitleSelectLedgerEdition,
      "Select Ledger Edition", "元帳版を選択"},{Captions.buttonDeleteHistory,
      "Delete History", "履歴を削除する"},{Captions.buttonShowDelta,
      "&Show Difference", "差分を表示する(&S)"},{Captions.buttonSpecifyCriteria,
      "Specify &Criteria", "絞り込み基準(&C)"},{Captions.tableHeaderCreationTime,
      "Updated on", "更新日時"},{Captions.tableHeaderCreatorName, "Updated by",
      "更新ユーザ"},{Captions.tableHeaderCreationMethod, "Updated with",
      "更新手段"},{Captions.tableHeaderCreatorLedger, "Ledger", "元帳"},
      {Captions.tableHeaderCreatorValueBefore, "Value Before Update",
          "更新前値"},{Captions.tableHeaderCreatorValueAfter,
      "Value After Update", "更新後値"},{Captions.fieldCaptionEditionType,
      "Ledger Edition : ", "元帳版:"},{Captions.titleSinceGeneration,
      "Since Generation", "比較基準世代（履歴の起点）"},
      {Captions.titleToGeneration, "To Generation",
          "比較対象世代（履歴の終点）"},{Captions.titleDelta,
      "Difference between Selected Generations", "選択された元帳世代間の差分"},
      {Captions.menuCopyAllTable, "&Copy All", "すべてコピー(&C)"},
      {Captions.msgYouCanCopyTableData,
          "Difference data can be copied to clipboard so that it can be later pasted to Excel etc. Press Ctrl-C, or "
              + "right-click on the table to show the pop up menu and select \"Copy All.\"",
          "差分データをクリップボードにコピーして、その後 Excel等に貼り付けることができます。テーブル上で Ctrl-C を押下する"
              + "か、右クリックでポップアップメニューを表示して「すべてコピー」を選択してください。"}};

  /**
   * Must stay below contentTable. Static fields initialize in text order, and columnContents would
   * find contentTable still null if this came first.
   */
  private static final Object[][] englishContents =
      columnContents(Captions.ENGLISH_COLUMN);

  /**
   * Builds a new two-column array as long as contentTable, copying for each row the key and the
   * entry at columnIndex. Example: columnContents(2) yields dialog.title.ledger.history paired
   * with its Japanese title as the first pair. An index above 2 throws
   * ArrayIndexOutOfBoundsException on the first row.
   */
  protected static final Object[][] columnContents(
      final int columnIndex) {
    Object[][] result = new Object[Captions.contentTable.length][2];
    for (int index = 0; index < Captions.contentTable.length; index++) {
      result[index][0] = Captions.contentTable[index][0];
      result[index][1] = Captions.contentTable[index][columnIndex];
    }
    return result;
  }

  /** The key/value pairs of one language column, as the language bundles build them. */
  protected static final Object[][] buildContents(final int column) {
    // Gives the same pairs as columnContents, as a fresh array on each call.
    return columnContents(column);
  }

}
