/*
 * Holds the captions of the dimension screens as a ListResourceBundle. ROWS is the master table,
 * and each of its rows has a key, an English text and a text in a second language. buildContents
 * cuts a two-column key/text table out of ROWS for one language column. CONTENTS keeps that table
 * for column 1, and getContents hands it to the bundle machinery. The string constants repeat the
 * keys so that code in this package can name them instead of typing the literals.
 */
package com.misalia.app.swing.dimension;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

    /**
     * Returns the shared CONTENTS array itself, not a copy, so every lookup through this bundle
     * gets the English column. The ListResourceBundle base class reads the key/value pairs from
     * it, and each key must be a String.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    // Pairs each key with the text of the given language column.
    protected static final Object[][] buildContents(int languageCol) {
        // Builds one output row per ROWS row, and each output row has exactly two slots: the key
        // and one text.
        Object contents[][] = new Object[ROWS.length][2];
        for (int r = 0; r < ROWS.length; r++) {
            // Column 0 of ROWS is always the key, whichever language is picked.
            contents[r][0] = ROWS[r][0];
            // languageCol must be 1 or 2. Each row has three entries, so 3 or more throws
            // ArrayIndexOutOfBoundsException, and 0 would pair each key with itself. For example,
            // with 2 the first row yields the pair of "dialog.title.search.member" and that row's
            // third entry.
            contents[r][1] = ROWS[r][languageCol];
        }

        // A fresh outer array is built on each call, so changing it does not change ROWS.
        return contents;
    }

    /**
     * Keys of the captions, each equal to the first entry of one ROWS row. They are
     * package-private compile-time constants, so other classes in this package can pass them to
     * the bundle. A key that matches no row has no caption in this bundle.
     */
    static final String DIALOG_TITLE_SEARCH_MEMBER = "dialog.title.search.member";

    static final String DIALOG_TITLE_NEW_ITEM_TABLE = "dialog.title.new.item.table";

    static final String DIALOG_TITLE_SELECT_PEG_MEMBER = "dialog.title.select.peg.member";

    static final String DIALOG_TITLE_SELECT_POV_MEMBER = "dialog.title.select.pov.member";

    static final String DIALOG_TITLE_SHOW_MEMBER_LIST = "dialog.title.show.member.list";

    static final String DIALOG_TITLE_NEW_MEMBER = "dialog.title.new.member";

    static final String MENU_SELECT_MEMBER_LIST = "menu.select.member.list";

    static final String MENU_EXPANSION_METHOD = "menu.expansion.method";

    static final String MENU_PEG_MEMBER = "menu.peg.member";

    static final String MENU_MEMBER_CRITERIA = "menu.member.criteria";

    static final String MENU_SEARCH = "menu.search";

    static final String MENU_EXPAND_ALL = "menu.expand.all";

    static final String MENU_COLLAPSE_ALL = "menu.collapse.all";

    static final String MENU_CUT_MEMBER = "menu.cut.member";

    static final String MENU_COPY_MEMBER = "menu.copy.member";

    static final String MENU_PASTE_MEMBER = "menu.paste.member";

    static final String MENU_PASTE_AS_ROOT = "menu.paste.as.root";

    static final String MENU_PASTE_AS_CHILD_MEMBER = "menu.paste.as.child.member";

    static final String MENU_PASTE_AS_PRECEDING_SIBLING = "menu.paste.as.preceding.sibling";

    static final String MENU_PASTE_AS_SUCCEEDING_SIBLING = "menu.paste.as.succeeding.sibling";

    static final String MENU_DUPLICATE_MEMBER = "menu.duplicate.member";

    static final String MENU_DUPLICATE_AS_ROOT = "menu.duplicate.as.root";

    static final String MENU_DUPLICATE_AS_CHILD_MEMBER = "menu.duplicate.as.child.member";

    static final String MENU_DUPLICATE_AS_PRECEDING_SIBLING = "menu.duplicate.as.preceding.sibling";

    static final String MENU_DUPLICATE_AS_SUCCEEDING_SIBLING = "menu.duplicate.as.succeeding.sibling";

    static final String MENU_NEW_MEMBER = "menu.new.member";

    static final String MENU_NEW_ROOT_MEMBER = "menu.new.root.member";

    static final String MENU_NEW_CHILD_MEMBER = "menu.new.child.member";

    static final String MENU_NEW_PRECEDING_SIBLING_MEMBER = "menu.new.preceding.sibling.member";

    static final String MENU_NEW_SUCCEEDING_SIBLING_MEMBER = "menu.new.succeeding.sibling.member";

    /**
     * The title texts in ROWS keep the leading and trailing spaces written in them, because
     * buildContents copies every text unchanged.
     */
    static final String TITLE_LABEL = "title.label";

    static final String TITLE_NAME = "title.name";

    static final String TITLE_MEMBER_TREES = "title.member.trees";

    static final String TITLE_ORPHAN_MEMBERS = "title.orphan.members";

    static final String TITLE_INCLUDE_PEG = "title.include.peg";

    static final String TITLE_PARENT_FIRST = "title.parent.first";

    static final String TITLE_RESERVED_MEMBER_LIST_DEF = "title.reserved.member.list.def";

    static final String TITLE_EXPANSION_METHOD = "title.expansion.method";

    static final String TITLE_PEG_MEMBER_TYPE = "title.peg.member.type";

    static final String TITLE_PEG_MEMBER = "title.peg.member";

    static final String TITLE_DIMENSION_TYPE = "title.dimension.type";

    static final String TITLE_BORROWED_DIMENSION = "title.borrowed.dimension";

    static final String TITLE_OWNER_DIMENSION = "title.owner.dimension";

    /**
     * The "&" inside many texts, as in "&To Clipboard", stays in the caption as written, because
     * nothing here strips it.
     */
    static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";

    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";

    static final String BUTTON_VALIDATE_DIMENSION = "button.validate.dimension";

    static final String BUTTON_SHOW_MEMBER_LIST = "button.show.member.list";

    static final String PANEL_TITLE_DIMENSION_DESIGN = "panel.title.dimension.design";

    static final String PANEL_TITLE_DIMENSION_MAINTENANCE = "panel.title.dimension.maintenance";

    static final String PANEL_TITLE_BASIC_INFO = "panel.title.basic.info";

    static final String PANEL_TITLE_DIMENSION_MEMBER = "panel.title.dimension.member";

    static final String PANEL_TITLE_DIMENSION_MEMBER_LIST = "panel.title.dimension.member.list";

    static final String PANEL_TITLE_DIMENSION_PROPERTY = "panel.title.dimension.property";

    static final String PANEL_TITLE_ITEM_TABLE = "panel.title.item.table";

    static final String TABLE_HEADER_LABEL = "table.header.label";

    static final String TABLE_HEADER_NAME = "table.header.name";

    /**
     * This caption is a full sentence rather than a short label. Its texts are split over two
     * source lines but still form a single three-entry row.
     */
    static final String MSG_USER_DEFINED_MEMBERS_NOT_SHOWN = "msg.user.defined.members.not.shown";

    /**
     * Master table of captions. Column 0 is the key, column 1 (ENGLISH_COLUMN) is the English
     * text, and column 2 (JAPANESE_COLUMN) is the other language, written as Unicode escapes.
     * Every row must have all three entries, because buildContents indexes by column without a
     * length check. Row order does not matter for lookups by key and need not follow the order of
     * the constants above; for example, title.borrowed.dimension comes before title.dimension.type
     * here.
     */
    private static final Object ROWS[][] = {
            { "dialog.title.search.member", "Search Member", "\u30E1\u30F3\u30D0\u691C\u7D22" },
            { "dialog.title.new.item.table", "New Item Table", "\u30A2\u30A4\u30C6\u30E0\u30C6\u30FC\u30D6\u30EB\u65B0\u898F\u4F5C\u6210" },
            { "dialog.title.select.peg.member", "Select Peg Member", "\u8D77\u70B9\u30E1\u30F3\u30D0\u9078\u629E" },
            { "dialog.title.select.pov.member", "Select Point-of-View Member", "\u8996\u70B9\u30E1\u30F3\u30D0\u9078\u629E" },
            { "dialog.title.show.member.list", "Show Member List", "\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8\u8868\u793A" },
            { "dialog.title.new.member", "New Child Member", "\u30E1\u30F3\u30D0\u65B0\u898F\u4F5C\u6210" },
            { "menu.select.member.list", "Select a Member List", "\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8\u3092\u9078\u629E" },
            { "menu.expansion.method", "Expansion Method", "\u5C55\u958B\u65B9\u6CD5\u6307\u5B9A" },
            { "menu.peg.member", "Peg Member", "\u8D77\u70B9\u30E1\u30F3\u30D0\u6307\u5B9A" },
            { "menu.member.criteria", "Member Criteria Expression", "\u30E1\u30F3\u30D0\u9078\u629E\u5F0F" },
            { "menu.search", "&Search...", "\u691C\u7D22(&S)..." },
            { "menu.expand.all", "E&xpand All", "\u3059\u3079\u3066\u5C55\u958B(&X)" },
            { "menu.collapse.all", "Co&llapse All", "\u3059\u3079\u3066\u7573\u3080(&L)" },
            { "menu.cut.member", "Cu&t ,Selected Member", "\u9078\u629E\u30E1\u30F3\u30D0\u3092\u30AB\u30C3\u30C8(&T)" },
            { "menu.copy.member", "&Copy Selected Member", "\u9078\u629E\u30E1\u30F3\u30D0\u3092\u30B3\u30D4\u30FC(&C)" },
            { "menu.paste.member", "&Paste Member", "\u30E1\u30F3\u30D0\u3092\u8CBC\u308A\u4ED8\u3051(&P)" },
            { "menu.paste.as.root", "As &Root", "\u30EB\u30FC\u30C8\u30E1\u30F3\u30D0(&R)" },
            { "menu.paste.as.child.member", "As &Child", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5B50(&C)" },
            { "menu.paste.as.preceding.sibling", "As &Preceding Sibling", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u524D(&P)" },
            { "menu.paste.as.succeeding.sibling", "As &Succeeding Sibling", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5F8C(&S)" },
            { "menu.duplicate.member", "Paste &Duplicated Member", "\u30E1\u30F3\u30D0\u3092\u8907\u88FD\u3057\u3066\u8CBC\u308A\u4ED8\u3051(&D)" },
            { "menu.duplicate.as.root", "As &Root", "\u30EB\u30FC\u30C8\u30E1\u30F3\u30D0(&R)" },
            { "menu.duplicate.as.child.member", "As &Child", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5B50(&C)" },
            { "menu.duplicate.as.preceding.sibling", "As &Preceding Sibling", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u524D(&P)" },
            { "menu.duplicate.as.succeeding.sibling", "As &Succeeding Sibling", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5F8C(&S)" },
            { "menu.new.member", "&New Member", "\u30E1\u30F3\u30D0\u3092\u8FFD\u52A0(&N)" },
            { "menu.new.root.member", "As &Root...", "\u30EB\u30FC\u30C8\u30E1\u30F3\u30D0(&R)..." },
            { "menu.new.child.member", "As &Child...", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5B50(&C)..." },
            { "menu.new.preceding.sibling.member", "As &Preceding Sibling...", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u524D(&P)..." },
            { "menu.new.succeeding.sibling.member", "As &Succeeding Sibling...", "\u9078\u629E\u30E1\u30F3\u30D0\u306E\u5F8C(&S)..." },
            { "title.label", " Label : ", " \u30E9 \u30D9 \u30EB \uFF1A " },
            { "title.name", " Name : ", " \u540D \u79F0 \uFF1A " },
            { "title.member.trees", "Member Trees", "\u30E1\u30F3\u30D0\u30C4\u30EA\u30FC" },
            { "title.orphan.members", "Members not in trees", "\u30C4\u30EA\u30FC\u306B\u542B\u307E\u308C\u306A\u3044\u30E1\u30F3\u30D0" },
            { "title.include.peg", "Include peg member(s)", "\u8D77\u70B9\u30E1\u30F3\u30D0\u3092\u30EA\u30B9\u30C8\u306B\u542B\u3081\u308B" },
            { "title.parent.first", "Parent members first", "\u89AA\u30E1\u30F3\u30D0\u3092\u5148\u306B\u4E26\u3079\u308B" },
            { "title.reserved.member.list.def", "Built-in Member List", "\u7D44\u8FBC\u307F\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8" },
            { "title.expansion.method", " Expansion Method : ", " \u5C55 \u958B \u65B9 \u6CD5 \uFF1A " },
            { "title.peg.member.type", " Peg Member Type : ", " \u8D77\u70B9\u30E1\u30F3\u30D0\u6307\u5B9A\u65B9\u6CD5 \uFF1A " },
            { "title.peg.member", " Peg Member : ", " \u8D77\u70B9\u30E1\u30F3\u30D0 \uFF1A " },
            { "title.borrowed.dimension", " This dimension borrows contents from : ", " \u3053\u306E\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3\u304C\u5185\u5BB9\u3092\u501F\u7528\u3057\u3066\u3044\u308B\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3\uFF1A " },
            { "title.dimension.type", " Dimension type : ", " \u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3\u30BF\u30A4\u30D7\uFF1A " },
            { "title.owner.dimension", " Owner Dimension : ", " \u6240\u6709\u8005\u6307\u5B9A\u7528\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3 \uFF1A " },
            { "button.to.clipboard", "&To Clipboard", "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u3078(&T)" },
            { "button.fm.clipboard", "&From Clipboard", "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u304B\u3089(&F)" },
            { "button.validate.dimension", "&Validate", "\u30C1\u30A7\u30C3\u30AF(&V)" },
            { "button.show.member.list", "Check and &Show Member List...", "\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8\u306E\u30C1\u30A7\u30C3\u30AF\u3068\u8868\u793A(&S)..." },
            { "panel.title.dimension.design", "Dimension(Design): ", "\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3(\u8A2D\u8A08)\uFF1A " },
            { "panel.title.dimension.maintenance", "Dimension(Maintenance): ", "\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3(\u7DAD\u6301\u7BA1\u7406)\uFF1A " },
            { "panel.title.basic.info", "Basic Information", "\u57FA\u672C\u60C5\u5831" },
            { "panel.title.dimension.member", "Members", "\u30E1\u30F3\u30D0" },
            { "panel.title.dimension.member.list", "Member Lists", "\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8" },
            { "panel.title.dimension.property", "Properties", "\u30D7\u30ED\u30D1\u30C6\u30A3" },
            { "panel.title.item.table", "Item Table: ", "\u30A2\u30A4\u30C6\u30E0\u30C6\u30FC\u30D6\u30EB\uFF1A " },
            { "table.header.label", "Label", "\u30E9\u30D9\u30EB" },
            { "table.header.name", "Name", "\u540D\u79F0" },
            { "msg.user.defined.members.not.shown", "User-defined members are not allowed to be peg members, and thus, do not appear in this tree.",
                    "\u30E6\u30FC\u30B6\u5B9A\u7FA9\u30E1\u30F3\u30D0\u306F\u3001\u8D77\u70B9\u30E1\u30F3\u30D0\u3068\u3057\u3066\u6307\u5B9A\u3059\u308B\u3053\u3068\u3092\u8A31\u3055\u308C\u3066\u3044\u306A\u3044\u306E\u3067\u3001\u30C4\u30EA\u30FC\u306B\u3082\u8868\u793A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" } };

    /**
     * Must stay below ROWS, because static fields are initialised in text order. If this line came
     * first, buildContents would read a still-null ROWS and class initialisation would fail with
     * NullPointerException. The column is the literal 1, the same value as ENGLISH_COLUMN.
     */
    private static final Object CONTENTS[][] = buildContents(1);

    /**
     * Index of the English text inside a ROWS row; index 0 is the key.
     */
    protected static final int ENGLISH_COLUMN = 1;

    /**
     * Index of the second-language text inside a ROWS row. Passing it to buildContents yields the
     * table for that language.
     */
    protected static final int JAPANESE_COLUMN = 2;

}
