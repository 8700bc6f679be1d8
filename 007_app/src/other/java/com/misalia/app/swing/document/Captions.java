/*
 * Supplies UI captions as a resource bundle keyed by the string constants below. Every caption
 * sits in one three-column table of key, English and Japanese. buildContents projects one language
 * column into the key/value pairs that ListResourceBundle expects. getContents serves the English
 * projection, which is built once when the class loads.
 */
package com.misalia.app.swing.document;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {
  /**
   * Column indexes into CONTENTS_TABLE rows. Column 0 is always the key, so a language column must
   * be 1 or 2 while the table keeps three columns.
   */
  protected static final int ENGLISH_COLUMN = 1;
  protected static final int JAPANESE_COLUMN = 2;

  static final String MENU_ACTION = "menu.action";
  static final String MENU_IMPORT = "menu.import";
  static final String MENU_FM_CLIPBOARD = "menu.fm.clipboard";
  static final String MENU_SEVERITY = "menu.severity";
  static final String MENU_SEVERITY_NULL = "menu.severity.null";
  static final String MENU_SEVERITY_INFO = "menu.severity.info";
  static final String MENU_SEVERITY_WARNING = "menu.severity.warning";
  static final String MENU_SEVERITY_ERROR = "menu.severity.error";
  static final String MENU_EXPORT = "menu.export";
  static final String MENU_MANAGE_TRANSLATION_TABLES = "menu.manage.translation.tables";
  static final String MENU_CELL_ATTRIBUTE = "menu.cell.attribute";

  static final String BUTTON_IMPORT = "button.import";
  static final String BUTTON_EXPORT = "button.export";

  static final String MSG_PROCESSING = "msg.processing";

  static final String DIALOG_TITLE_SELECT_MEMBER = "dialog.title.select.member";
  
  private static final Object[][] CONTENTS_TABLE = {
    // key, English, Japanese
    {MENU_ACTION, "&Action", "アクション(&A)"},
    {MENU_IMPORT, "&Import...", "インポート(&I)..."},
    {MENU_FM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)"},
    {MENU_SEVERITY, "Set &Severity for Import Log...", "インポートログ用の重要度を設定(&S)..."},
    {MENU_SEVERITY_NULL, "&All", "すべて(&A)"},
    {MENU_SEVERITY_INFO, "&Info and higher", "「情報」以上(&I)"},
    {MENU_SEVERITY_WARNING, "&Warning and higher", "「警告」以上(&W)"},
    {MENU_SEVERITY_ERROR, "&Error only", "「誤り」のみ(&E)"},
    {MENU_EXPORT, "&Export...", "エクスポート(&E)..."},
    {MENU_MANAGE_TRANSLATION_TABLES, "&Manage Translation Tables", "変換テーブルの管理(&M)..."},
    {MENU_CELL_ATTRIBUTE, "Cell &Attribute", "セル属性(&A)"},
    
    {BUTTON_IMPORT, "Import", "インポート"},
    {BUTTON_EXPORT, "Export", "エクスポート"},

    {MSG_PROCESSING, 
      "Sheet is hidden while processing...", 
      "処理中のため、シートの表示が抑制されています..."},
    
    {Captions.DIALOG_TITLE_SELECT_MEMBER,
      "Select Member", 
      "メンバを選択して下さい"}
    
  };

  /**
   * Must stay declared after CONTENTS_TABLE, because static initializers run in source order and
   * buildContents would otherwise read a null table.
   */
  private static final Object[][] DEFAULT_CONTENTS = buildContents(ENGLISH_COLUMN);
  
  @Override
  public Object[][] getContents() {
    return DEFAULT_CONTENTS;
  } // method
  
  /**
   * Copies each row's key and the chosen language column into a new two-column array, keeping row
   * order. For example, column 1 turns the MENU_IMPORT row into {"menu.import", "&Import..."}. A
   * column outside 0..2 throws ArrayIndexOutOfBoundsException.
   */
  protected static final Object[][] buildContents(int languageColumn) {
    Object[][] contents = new Object[CONTENTS_TABLE.length][2];
    for (int i = 0; i < CONTENTS_TABLE.length; i++) {
      contents[i][0] = CONTENTS_TABLE[i][0];
      contents[i][1] = CONTENTS_TABLE[i][languageColumn];
    } // for

    return contents;
  } // method

} // class
