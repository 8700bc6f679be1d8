/*
 * Holds the caption texts for the dimension screens and serves them through the standard
 * ListResourceBundle lookup. String constants name the keys, and ROWS pairs each key with its
 * English and Japanese texts. When the class initialises, buildContents runs once and projects the
 * English column into CONTENTS, which getContents returns. BasicInfoPanel and DimensionMemberPanel
 * pass literal key strings such as "title.dimension.type" to their caption lookups rather than
 * these constants, so changing a key's value here means changing those literals too.
 */
package com.misalia.app.swing.dimension;

import java.util.ListResourceBundle;

/**
 * Caption bundle for the dimension screens. Each ROWS entry holds a key and one text per language
 * column. This base bundle serves the English column, and the locale subclasses pick their column
 * through buildContents.
 */
public final class Captions
    extends ListResourceBundle
{
    /**
     * Returns the array built once at class initialisation. ListResourceBundle reads it to fill
     * its lookup table.
     */
    @Override public Object[][] getContents() {
        // Returns the field rather than calling buildContents again, so every call gets the same
        // array object and no new pairs are allocated.
        return CONTENTS;
    }
    /**
     * Each key appears as the first element of exactly one ROWS entry. A key with no entry makes
     * getString throw MissingResourceException unless a parent bundle supplies it. Two entries
     * with the same key leave only one value.
     */
    static final String DIALOG_TITLE_SEARCH_MEMBER =
        "dialog.title.search.member";
    /**
     * PEG and POV are separate keys with separate texts, so each of the two member-selection
     * dialogs gets its own title.
     */
    static final String DIALOG_TITLE_SELECT_PEG_MEMBER =
        "dialog.title.select.peg.member";
    static final String DIALOG_TITLE_SELECT_POV_MEMBER =
        "dialog.title.select.pov.member";
    static final String DIALOG_TITLE_SHOW_MEMBER_LIST =
        "dialog.title.show.member.list";
    /**
     * Used by DimensionMemberPanel.createNewMenu, through the literal string, as the title of the
     * new-member form dialog.
     */
    static final String DIALOG_TITLE_NEW_MEMBER =
        "dialog.title.new.member";
    static final String DIALOG_TITLE_LABEL_CONSTRAINT =
        "dialog.title.label.constraint";
    /**
     * The MENU_ keys from here to MENU_NEW_SUCCEEDING_SIBLING_MEMBER label the member tree popup
     * and its three submenus; the popup rows in DimensionMemberPanel name them by literal string.
     */
    static final String MENU_EXPANSION_METHOD =
        "menu.expansion.method";
    static final String MENU_PEG_MEMBER =
        "menu.peg.member";
    static final String MENU_MEMBER_CRITERIA =
        "menu.member.criteria";
    /**
     * The text's '&' marks the letter used as the mnemonic, and the row keeps the same letter in
     * both columns.
     */
    static final String MENU_SEARCH =
        "menu.search";
    static final String MENU_EXPAND_ALL =
        "menu.expand.all";
    static final String MENU_COLLAPSE_ALL =
        "menu.collapse.all";
    static final String MENU_CUT_MEMBER =
        "menu.cut.member";
    static final String MENU_COPY_MEMBER =
        "menu.copy.member";
    static final String MENU_PASTE_MEMBER =
        "menu.paste.member";
    /**
     * Has the same texts as MENU_DUPLICATE_AS_ROOT, but a separate key, so the paste and duplicate
     * submenus can be reworded independently.
     */
    static final String MENU_PASTE_AS_ROOT =
        "menu.paste.as.root";
    static final String MENU_PASTE_AS_CHILD_MEMBER =
        "menu.paste.as.child.member";
    static final String MENU_PASTE_AS_PRECEDING_SIBLING =
        "menu.paste.as.preceding.sibling";
    static final String MENU_PASTE_AS_SUCCEEDING_SIBLING =
        "menu.paste.as.succeeding.sibling";
    static final String MENU_DUPLICATE_MEMBER =
        "menu.duplicate.member";
    static final String MENU_DUPLICATE_AS_ROOT =
        "menu.duplicate.as.root";
    static final String MENU_DUPLICATE_AS_CHILD_MEMBER =
        "menu.duplicate.as.child.member";
    static final String MENU_DUPLICATE_AS_PRECEDING_SIBLING =
        "menu.duplicate.as.preceding.sibling";
    static final String MENU_DUPLICATE_AS_SUCCEEDING_SIBLING =
        "menu.duplicate.as.succeeding.sibling";
    /**
     * Captions the submenu header itself; the four MENU_NEW_* keys that follow caption its
     * entries, and their texts end in "..." because each one opens a form.
     */
    static final String MENU_NEW_MEMBER =
        "menu.new.member";
    static final String MENU_NEW_ROOT_MEMBER =
        "menu.new.root.member";
    static final String MENU_NEW_CHILD_MEMBER =
        "menu.new.child.member";
    static final String MENU_NEW_PRECEDING_SIBLING_MEMBER =
        "menu.new.preceding.sibling.member";
    static final String MENU_NEW_SUCCEEDING_SIBLING_MEMBER =
        "menu.new.succeeding.sibling.member";
    /**
     * Looked up for the titled border of the member tree's scroll pane.
     */
    static final String TITLE_MEMBER_TREES =
        "title.member.trees";
    /**
     * Looked up for the titled border of the orphan member list, which sits below the tree.
     */
    static final String TITLE_ORPHAN_MEMBERS =
        "title.orphan.members";
    static final String TITLE_INCLUDE_PEG =
        "title.include.peg";
    static final String TITLE_PARENT_FIRST =
        "title.parent.first";
    static final String TITLE_RESERVED_MEMBER_LIST_DEF =
        "title.reserved.member.list.def";
    /**
     * The TITLE_ texts from here on carry leading and trailing spaces and a colon, so they can sit
     * directly in front of a field without extra padding.
     */
    static final String TITLE_EXPANSION_METHOD =
        "title.expansion.method";
    static final String TITLE_PEG_MEMBER_TYPE =
        "title.peg.member.type";
    static final String TITLE_PEG_MEMBER =
        "title.peg.member";
    /**
     * BasicInfoPanel reads this key by its literal value to label the dimension type field.
     */
    static final String TITLE_DIMENSION_TYPE =
        "title.dimension.type";
    static final String TITLE_ENABLED =
        "title.enabled";
    /**
     * BasicInfoPanel reads this key by its literal value to label the borrowed dimension field;
     * its English text is split over two string literals in ROWS, which the compiler joins into
     * one constant.
     */
    static final String TITLE_BORROWED_DIMENSION =
        "title.borrowed.dimension";
    static final String BUTTON_LABEL_CONSTRAINT =
        "button.label.constraint";
    /**
     * This key and BUTTON_FM_CLIPBOARD caption the copy and paste buttons under the property
     * editor in DimensionMemberPanel.
     */
    static final String BUTTON_TO_CLIPBOARD =
        "button.to.clipboard";
    static final String BUTTON_FM_CLIPBOARD =
        "button.fm.clipboard";
    static final String BUTTON_VALIDATE_DIMENSION =
        "button.validate.dimension";
    static final String BUTTON_SHOW_MEMBER_LIST =
        "button.show.member.list";
    static final String PANEL_TITLE_DIMENSION_DESIGN =
        "panel.title.dimension.design";
    static final String PANEL_TITLE_DIMENSION_MAINTENANCE =
        "panel.title.dimension.maintenance";
    static final String PANEL_TITLE_BASIC_INFO =
        "panel.title.basic.info";
    static final String PANEL_TITLE_DIMENSION_MEMBER =
        "panel.title.dimension.member";
    static final String PANEL_TITLE_DIMENSION_MEMBER_LIST =
        "panel.title.dimension.member.list";
    static final String PANEL_TITLE_DIMENSION_PROPERTY =
        "panel.title.dimension.property";
    static final String TABLE_HEADER_LABEL =
        "table.header.label";
    static final String TABLE_HEADER_NAME =
        "table.header.name";
    static final String TABLE_HEADER_LABEL_PATTERN =
        "table.header.label.pattern";
    /**
     * Last of the named keys. The ROWS entries after this one use literal keys with no constant,
     * so code that reads them must spell the string exactly.
     */
    static final String MSG_USER_DEFINED_MEMBERS_NOT_SHOWN =
        "msg.user.defined.members.not.shown";
    /**
     * Column indexes into each ROWS entry, where index 0 is the key. Every entry needs at least 3
     * elements, because buildContents reads index COLUMN_JAPANESE = 2 for the ja bundle; a shorter
     * entry throws ArrayIndexOutOfBoundsException.
     */
    protected static final int COLUMN_ENGLISH = 1;
    /**
     * Adding a third language means appending a text to every row and adding a constant with value
     * 3; until every row has that text, buildContents with 3 throws on the first short row.
     */
    protected static final int COLUMN_JAPANESE = 2;
    /**
     * Each row is {key, English, Japanese}; the trailing comma inside a row adds no element. No
     * cell may be null, since ListResourceBundle throws NullPointerException on a null key or
     * value. A mnemonic letter after '&' is the same in both columns, e.g. "&Search..." and
     * "(&S)", so keep them paired when editing. Leading and trailing spaces in the TITLE_ texts
     * are part of the value. Row order does not matter for lookup.
     */
    private static final Object[][] ROWS =
    {
        { DIALOG_TITLE_SEARCH_MEMBER,
            "Search Member",
            "\u30e1\u30f3\u30d0\u691c\u7d22",
        },
        { DIALOG_TITLE_SELECT_PEG_MEMBER,
            "Select Peg Member",
            "\u8d77\u70b9\u30e1\u30f3\u30d0\u9078\u629e",
        },
        { DIALOG_TITLE_SELECT_POV_MEMBER,
            "Select Point-of-View Member",
            "\u8996\u70b9\u30e1\u30f3\u30d0\u9078\u629e",
        },
        { DIALOG_TITLE_SHOW_MEMBER_LIST,
            "Show Member List",
            "\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8\u8868\u793a",
        },
        { DIALOG_TITLE_NEW_MEMBER,
            "New Member",
            "\u30e1\u30f3\u30d0\u65b0\u898f\u4f5c\u6210",
        },
        { DIALOG_TITLE_LABEL_CONSTRAINT,
            "Template member label constraint",
            "\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8" +
                "\u30e1\u30f3\u30d0\u30e9\u30d9\u30eb" +
                "\u5236\u7d04",
        },
        { MENU_EXPANSION_METHOD,
            "Expansion Method",
            "\u5c55\u958b\u65b9\u6cd5\u6307\u5b9a",
        },
        { MENU_PEG_MEMBER,
            "Peg Member",
            "\u8d77\u70b9\u30e1\u30f3\u30d0\u6307\u5b9a",
        },
        { MENU_MEMBER_CRITERIA,
            "Member Criteria Expression",
            "\u30e1\u30f3\u30d0\u9078\u629e\u5f0f",
        },
        { MENU_SEARCH,
            "&Search...",
            "\u691c\u7d22(&S)...",
        },
        { MENU_EXPAND_ALL,
            "E&xpand All",
            "\u3059\u3079\u3066\u5c55\u958b(&X)",
        },
        { MENU_COLLAPSE_ALL,
            "Co&llapse All",
            "\u3059\u3079\u3066\u7573\u3080(&L)",
        },
        { MENU_CUT_MEMBER,
            "Cu&t Selected Member",
            "\u9078\u629e\u30e1\u30f3\u30d0\u3092" +
                "\u30ab\u30c3\u30c8(&T)",
        },
        { MENU_COPY_MEMBER,
            "&Copy Selected Member",
            "\u9078\u629e\u30e1\u30f3\u30d0\u3092" +
                "\u30b3\u30d4\u30fc(&C)",
        },
        { MENU_PASTE_MEMBER,
            "&Paste Member",
            "\u30e1\u30f3\u30d0\u3092\u8cbc\u308a\u4ed8\u3051(&P)",
        },
        { MENU_PASTE_AS_ROOT,
            "As &Root",
            "\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)",
        },
        { MENU_PASTE_AS_CHILD_MEMBER,
            "As &Child",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)",
        },
        { MENU_PASTE_AS_PRECEDING_SIBLING,
            "As &Preceding Sibling",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)",
        },
        { MENU_PASTE_AS_SUCCEEDING_SIBLING,
            "As &Succeeding Sibling",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)",
        },
        { MENU_DUPLICATE_MEMBER,
            "Paste &Duplicated Member",
            "\u30e1\u30f3\u30d0\u3092\u8907\u88fd\u3057\u3066" +
                "\u8cbc\u308a\u4ed8\u3051(&D)",
        },
        { MENU_DUPLICATE_AS_ROOT,
            "As &Root",
            "\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)",
        },
        { MENU_DUPLICATE_AS_CHILD_MEMBER,
            "As &Child",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)",
        },
        { MENU_DUPLICATE_AS_PRECEDING_SIBLING,
            "As &Preceding Sibling",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)",
        },
        { MENU_DUPLICATE_AS_SUCCEEDING_SIBLING,
            "As &Succeeding Sibling",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)",
        },
        { MENU_NEW_MEMBER,
            "&New Member",
            "\u30e1\u30f3\u30d0\u3092\u8ffd\u52a0(&N)",
        },
        { MENU_NEW_ROOT_MEMBER,
            "As &Root...",
            "\u30eb\u30fc\u30c8\u30e1\u30f3\u30d0(&R)...",
        },
        { MENU_NEW_CHILD_MEMBER,
            "As &Child...",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5b50(&C)...",
        },
        { MENU_NEW_PRECEDING_SIBLING_MEMBER,
            "As &Preceding Sibling...",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u524d(&P)...",
        },
        { MENU_NEW_SUCCEEDING_SIBLING_MEMBER,
            "As &Succeeding Sibling...",
            "\u9078\u629e\u30e1\u30f3\u30d0\u306e\u5f8c(&S)...",
        },
        { TITLE_MEMBER_TREES,
            "Member Trees",
            "\u30e1\u30f3\u30d0\u30c4\u30ea\u30fc",
        },
        { TITLE_ORPHAN_MEMBERS,
            "Members not in trees",
            "\u30c4\u30ea\u30fc\u306b\u542b\u307e\u308c" +
                "\u306a\u3044\u30e1\u30f3\u30d0",
        },
        { TITLE_INCLUDE_PEG,
            "Include peg member(s)",
            "\u8d77\u70b9\u30e1\u30f3\u30d0\u3092\u30ea\u30b9\u30c8" +
                "\u306b\u542b\u3081\u308b",
        },
        { TITLE_PARENT_FIRST,
            "Parent members first",
            "\u89aa\u30e1\u30f3\u30d0\u3092\u5148\u306b\u4e26\u3079\u308b",
        },
        { TITLE_RESERVED_MEMBER_LIST_DEF,
            "Built-in Member List",
            "\u7d44\u8fbc\u307f\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8",
        },
        { TITLE_EXPANSION_METHOD,
            " Expansion Method : ",
            " \u5c55 \u958b \u65b9 \u6cd5 : ",
        },
        { TITLE_PEG_MEMBER_TYPE,
            " Peg Member Type : ",
            " \u8d77\u70b9\u30e1\u30f3\u30d0\u6307\u5b9a\u65b9\u6cd5 : ",
        },
        { TITLE_PEG_MEMBER,
            " Peg Member : ",
            " \u8d77\u70b9\u30e1\u30f3\u30d0 : ",
        },
        { TITLE_BORROWED_DIMENSION,
            " This dimension borrows contents" +
                " from : ",
            " \u3053\u306e\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3\u304c" +
                "\u5185\u5bb9\u3092\u501f\u7528\u3057\u3066\u3044" +
                "\u308b\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3: ",
        },
        { TITLE_DIMENSION_TYPE,
            " Dimension type : ",
            " \u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3\u30bf\u30a4\u30d7: ",
        },
        { TITLE_ENABLED,
            " Enabled",
            " \u6709\u52b9\u306b\u3059\u308b",
        },
        { BUTTON_LABEL_CONSTRAINT,
            "&Label Constraint",
            "\u30e9\u30d9\u30eb\u5236\u7d04(&L)",
        },
        { BUTTON_TO_CLIPBOARD,
            "&To Clipboard",
            "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u3078(&T)",
        },
        { BUTTON_FM_CLIPBOARD,
            "&From Clipboard",
            "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9" +
                "\u304b\u3089(&F)",
        },
        { BUTTON_VALIDATE_DIMENSION,
            "&Validate",
            "\u30c1\u30a7\u30c3\u30af(&V)",
        },
        { BUTTON_SHOW_MEMBER_LIST,
            "Check and &Show Member List...",
            "\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8\u306e\u30c1\u30a7" +
                "\u30c3\u30af\u3068\u8868\u793a(&S)...",
        },
        { PANEL_TITLE_DIMENSION_DESIGN,
            "Dimension(Design): ",
            "\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3(\u8a2d\u8a08): ",
        },
        { PANEL_TITLE_DIMENSION_MAINTENANCE,
            "Dimension(Maintenance): ",
            "\u30c7\u30a3\u30e1\u30f3\u30b7\u30e7\u30f3" +
                "(\u7dad\u6301\u7ba1\u7406): ",
        },
        { PANEL_TITLE_BASIC_INFO,
            "Basic Information",
            "\u57fa\u672c\u60c5\u5831",
        },
        { PANEL_TITLE_DIMENSION_MEMBER,
            "Members",
            "\u30e1\u30f3\u30d0",
        },
        { PANEL_TITLE_DIMENSION_MEMBER_LIST,
            "Member Lists",
            "\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8",
        },
        { PANEL_TITLE_DIMENSION_PROPERTY,
            "Properties",
            "\u30d7\u30ed\u30d1\u30c6\u30a3",
        },
        { TABLE_HEADER_LABEL,
            "Label",
            "\u30e9\u30d9\u30eb",
        },
        { TABLE_HEADER_NAME,
            "Name",
            "\u540d\u79f0",
        },
        { TABLE_HEADER_LABEL_PATTERN,
            "Label Pattern (* and ? for wildcards)",
            "\u30e9\u30d9\u30eb\u30d1\u30bf\u30fc\u30f3" +
                "\uff08\u30ef\u30a4\u30eb\u30c9\u30ab\u30fc\u30c9 * " +
                "\u3068 ? \u3092\u4f7f\u3048\u307e\u3059\uff09",
        },
        { MSG_USER_DEFINED_MEMBERS_NOT_SHOWN,
            "User-defined members are not allowed" +
                " to be peg members, and thus," +
                " do not appear in this tree.",
            "\u30e6\u30fc\u30b6\u5b9a\u7fa9\u30e1\u30f3\u30d0\u306f\u3001" +
                "\u8d77\u70b9\u30e1\u30f3\u30d0\u3068\u3057\u3066\u6307\u5b9a" +
                "\u3059\u308b\u3053\u3068\u3092\u8a31\u3055\u308c\u3066\u3044" +
                "\u306a\u3044\u306e\u3067\u3001\u30c4\u30ea\u30fc\u306b\u3082" +
                "\u8868\u793a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002",
        },
        {"dialog.title.new.item.table", "New Item Table", "\u30A2\u30A4\u30C6\u30E0\u30C6\u30FC\u30D6\u30EB\u65B0\u898F\u4F5C\u6210"},
        {"menu.select.member.list", "Select a Member List", "\u30E1\u30F3\u30D0\u30EA\u30B9\u30C8\u3092\u9078\u629E"},
        {"title.label", " Label : ", " \u30E9 \u30D9 \u30EB \uFF1A "},
        {"title.name", " Name : ", " \u540D \u79F0 \uFF1A "},
        {"title.owner.dimension", " Owner Dimension : ", " \u6240\u6709\u8005\u6307\u5B9A\u7528\u30C7\u30A3\u30E1\u30F3\u30B7\u30E7\u30F3 \uFF1A "},
        {"panel.title.item.table", "Item Table: ", "\u30A2\u30A4\u30C6\u30E0\u30C6\u30FC\u30D6\u30EB\uFF1A "},
        {"button.save", "Save", "保存"},
        {"button.reload", "Reload", "再読み込み"},
    };
    /**
     * Must stay after ROWS. Static fields initialise in textual order, so above ROWS this call
     * would read a null ROWS and class initialisation would fail.
     */
    private static final Object[][] CONTENTS =
        buildContents( COLUMN_ENGLISH);
    /**
     * Builds the {key, text} pairs that ListResourceBundle expects, using column 0 plus column
     * col. E.g. col 1 turns the first row into {DIALOG_TITLE_SEARCH_MEMBER, "Search Member"}. Only
     * 1 and 2 are meaningful: 0 maps each key to itself, and 3 or more throws. Each call returns a
     * new outer array, while the string objects are shared.
     */
    protected static Object[][] buildContents( int col) {
        // One {key, text} pair per row, sized from ROWS, so rows added later are picked up with no
        // other change. Each inner array has length 2, however many columns a row has.
        Object[][] contents = new Object[ROWS.length][2];
        // Declared outside the loop, but it is read nowhere after the loop ends.
        int i;
        for ( i = 0; i < ROWS.length; i++ ) {
            // Column 0 is copied unchanged, so every language built from ROWS has exactly the same
            // set of keys.
            contents[i][0] = ROWS[i][0];
            // Copies the text as written, '&' included. For col 1 the MENU_SEARCH row gives
            // "&Search...", and turning the '&' into a mnemonic is left to the code that reads the
            // caption.
            contents[i][1] = ROWS[i][col];
        }
        // Row order is kept, so the pairs come out in ROWS order; ListResourceBundle ignores that
        // order when it looks up a key.
        return contents;
    }
}
