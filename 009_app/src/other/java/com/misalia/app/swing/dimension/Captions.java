/*
 * Holds the caption text for the dimension screens as rows that pair a lookup key with an English
 * and a Japanese caption. When the class is initialised, the English column is copied into a
 * key/caption array. getContents hands that array to ListResourceBundle, so any getString or
 * getObject call on this bundle returns the English caption for a key. Other classes in the
 * package pass the key constants below to the caption helpers, so a key string that is changed
 * here must still match its row in CAPTION_ROWS.
 */
package com.misalia.app.swing.dimension;

import java.util.ListResourceBundle;

/**
 * Supports GUI component captioning in multiple languages.
 *
 */
public final class Captions extends ListResourceBundle {

    /**
     * Index of the English caption within each CAPTION_ROWS row, where index 0 holds the key, so 1
     * picks the second entry.
     */
    protected static final int ENGLISH_COLUMN = 1;
    /**
     * Index of the Japanese caption, the third entry of each row; passing it to selectColumn would
     * build the Japanese key/caption pairs.
     */
    protected static final int JAPANESE_COLUMN = 2;

    /**
     * Dialog title keys; each value is the string ListResourceBundle looks up, and each must
     * appear exactly once as the first entry of a CAPTION_ROWS row to be found.
     */
    static final String  DIALOG_SEARCH_MEMBER = "dialog.title.search.member";
    static final String  DIALOG_SELECT_PEG_MEMBER = "dialog.title.select.peg.member";
    static final String  DIALOG_SELECT_POV_MEMBER = "dialog.title.select.pov.member";
    static final String  DIALOG_SHOW_MEMBER_LIST = "dialog.title.show.member.list";
    static final String  DIALOG_NEW_MEMBER = "dialog.title.new.member";
    static final String  DIALOG_LABEL_CONSTRAINT = "dialog.title.label.constraint";

    /**
     * Menu caption keys; the English and Japanese captions in their rows keep an "&" before a
     * letter, and this bundle stores it unchanged.
     */
    static final String  MENU_EXPANSION_METHOD = "menu.expansion.method";
    static final String  MENU_PEG_MEMBER = "menu.peg.member";
    static final String  MENU_MEMBER_CRITERIA = "menu.member.criteria";
    static final String  MENU_SEARCH = "menu.search";
    static final String  MENU_EXPAND_ALL = "menu.expand.all";
    static final String  MENU_COLLAPSE_ALL = "menu.collapse.all";
    static final String  MENU_CUT_MEMBER = "menu.cut.member";
    static final String  MENU_COPY_MEMBER = "menu.copy.member";
    static final String  MENU_PASTE_MEMBER = "menu.paste.member";
    static final String  MENU_PASTE_AS_ROOT = "menu.paste.as.root";
    static final String  MENU_PASTE_AS_CHILD_MEMBER = "menu.paste.as.child.member";
    static final String  MENU_PASTE_AS_PRECEDING_SIBLING = "menu.paste.as.preceding.sibling";
    static final String  MENU_PASTE_AS_SUCCEEDING_SIBLING = "menu.paste.as.succeeding.sibling";
    static final String  MENU_DUPLICATE_MEMBER = "menu.duplicate.member";
    static final String  MENU_DUPLICATE_AS_ROOT = "menu.duplicate.as.root";
    static final String  MENU_DUPLICATE_AS_CHILD_MEMBER = "menu.duplicate.as.child.member";
    static final String  MENU_DUPLICATE_AS_PRECEDING_SIBLING = "menu.duplicate.as.preceding.sibling";
    static final String  MENU_DUPLICATE_AS_SUCCEEDING_SIBLING = "menu.duplicate.as.succeeding.sibling";
    static final String  MENU_NEW_MEMBER = "menu.new.member";
    static final String  MENU_NEW_ROOT_MEMBER = "menu.new.root.member";
    static final String  MENU_NEW_CHILD_MEMBER = "menu.new.child.member";
    static final String  MENU_NEW_PRECEDING_SIBLING_MEMBER = "menu.new.preceding.sibling.member";
    static final String  MENU_NEW_SUCCEEDING_SIBLING_MEMBER = "menu.new.succeeding.sibling.member";

    /**
     * Keys for labels, check-box titles and field titles; several of their captions carry leading
     * and trailing spaces that are kept as written.
     */
    static final String  TITLE_MEMBER_TREES = "title.member.trees";
    static final String  TITLE_ORPHAN_MEMBERS = "title.orphan.members";
    static final String  TITLE_INCLUDE_PEG = "title.include.peg";
    static final String  TITLE_PARENT_FIRST = "title.parent.first";
    static final String  TITLE_RESERVED_MEMBER_LIST_DEF = "title.reserved.member.list.def";
    static final String  TITLE_EXPANSION_METHOD = "title.expansion.method";
    static final String  TITLE_PEG_MEMBER_TYPE = "title.peg.member.type";
    static final String  TITLE_PEG_MEMBER = "title.peg.member";
    static final String  TITLE_DIMENSION_TYPE = "title.dimension.type";
    static final String  TITLE_ENABLED = "title.enabled";
    static final String  TITLE_BORROWED_DIMENSION = "title.borrowed.dimension";

    /**
     * Button caption keys.
     */
    static final String  BUTTON_LABEL_CONSTRAINT = "button.label.constraint";
    static final String  BUTTON_TO_CLIPBOARD = "button.to.clipboard";
    /**
     * The lookup key is the string "button.fm.clipboard", not a dotted form of the constant's
     * name, so callers must use this constant rather than typing the key.
     */
    static final String  BUTTON_FROM_CLIPBOARD = "button.fm.clipboard";
    static final String  BUTTON_VALIDATE_DIMENSION = "button.validate.dimension";
    static final String  BUTTON_SHOW_MEMBER_LIST = "button.show.member.list";

    /**
     * Panel title keys.
     */
    static final String  PANEL_TITLE_DIMENSION_DESIGN = "panel.title.dimension.design";
    static final String  PANEL_TITLE_DIMENSION_MAINTENANCE = "panel.title.dimension.maintenance";
    static final String  PANEL_TITLE_BASIC_INFO = "panel.title.basic.info";
    static final String  PANEL_TITLE_DIMENSION_MEMBER = "panel.title.dimension.member";
    static final String  PANEL_TITLE_DIMENSION_MEMBER_LIST = "panel.title.dimension.member.list";
    static final String  PANEL_TITLE_DIMENSION_PROPERTY = "panel.title.dimension.property";

    /**
     * Table column header keys.
     */
    static final String  TABLE_HEADER_LABEL = "table.header.label";
    static final String  TABLE_HEADER_NAME = "table.header.name";
    static final String  TABLE_HEADER_LABEL_PATTERN = "table.header.label.pattern";

    /**
     * Key for the explanatory message shown with the member tree.
     */
    static final String  MSG_USER_DEFINED_MEMBERS_NOT_SHOWN = "msg.user.defined.members.not.shown";

    /**
     * Gets the contents as a two-dimensional array objects.
     *
     * @return Two-dimensional array of all the caption strings
     * in the selected human language.
     */
    @Override
    public Object[][] getContents() { return ENGLISH_CAPTIONS; }

    // Caption rows: key, English caption, Japanese caption.
    private static final Object[][] CAPTION_ROWS = {
        { DIALOG_SEARCH_MEMBER, "Search Member", "メンバ検索" }
        , { DIALOG_SELECT_PEG_MEMBER, "Select Peg Member", "起点メンバ選択" }
        , { DIALOG_SELECT_POV_MEMBER, "Select Point-of-View Member", "視点メンバ選択" }
        , { DIALOG_SHOW_MEMBER_LIST, "Show Member List", "メンバリスト表示" }
        , { DIALOG_NEW_MEMBER, "New Child Member", "メンバ新規作成" }
        , { DIALOG_LABEL_CONSTRAINT, "Template member label constraint", "テンプレートメンバラベル制約" }

        , { MENU_EXPANSION_METHOD, "Expansion Method", "展開方法指定" }
        , { MENU_PEG_MEMBER, "Peg Member", "起点メンバ指定" }
        , { MENU_MEMBER_CRITERIA, "Member Criteria Expression", "メンバ選択式" }
        , { MENU_SEARCH, "&Search...", "検索(&S)..." }
        , { MENU_EXPAND_ALL, "E&xpand All", "すべて展開(&X)" }
        , { MENU_COLLAPSE_ALL, "Co&llapse All", "すべて畳む(&L)" }
        , { MENU_CUT_MEMBER, "Cu&t ,Selected Member", "選択メンバをカット(&T)" }
        , { MENU_COPY_MEMBER, "&Copy Selected Member", "選択メンバをコピー(&C)" }
        , { MENU_PASTE_MEMBER, "&Paste Member", "メンバを貼り付け(&P)" }
        , { MENU_PASTE_AS_ROOT, "As &Root", "ルートメンバ(&R)" }
        , { MENU_PASTE_AS_CHILD_MEMBER, "As &Child", "選択メンバの子(&C)" }
        , { MENU_PASTE_AS_PRECEDING_SIBLING, "As &Preceding Sibling", "選択メンバの前(&P)" }
        , { MENU_PASTE_AS_SUCCEEDING_SIBLING, "As &Succeeding Sibling", "選択メンバの後(&S)" }
        , { MENU_DUPLICATE_MEMBER, "Paste &Duplicated Member", "メンバを複製して貼り付け(&D)" }
        , { MENU_DUPLICATE_AS_ROOT, "As &Root", "ルートメンバ(&R)" }
        , { MENU_DUPLICATE_AS_CHILD_MEMBER, "As &Child", "選択メンバの子(&C)" }
        , { MENU_DUPLICATE_AS_PRECEDING_SIBLING, "As &Preceding Sibling", "選択メンバの前(&P)" }
        , { MENU_DUPLICATE_AS_SUCCEEDING_SIBLING, "As &Succeeding Sibling", "選択メンバの後(&S)" }
        , { MENU_NEW_MEMBER, "&New Member", "メンバを追加(&N)" }
        , { MENU_NEW_ROOT_MEMBER, "As &Root...", "ルートメンバ(&R)..." }
        , { MENU_NEW_CHILD_MEMBER, "As &Child...", "選択メンバの子(&C)..." }
        , { MENU_NEW_PRECEDING_SIBLING_MEMBER, "As &Preceding Sibling...", "選択メンバの前(&P)..." }
        , { MENU_NEW_SUCCEEDING_SIBLING_MEMBER, "As &Succeeding Sibling...", "選択メンバの後(&S)..." }

        , { TITLE_MEMBER_TREES, "Member Trees", "メンバツリー" }
        , { TITLE_ORPHAN_MEMBERS, "Members not in trees", "ツリーに含まれないメンバ" }
        , { TITLE_INCLUDE_PEG, "Include peg member(s)", "起点メンバをリストに含める" }
        , { TITLE_PARENT_FIRST, "Parent members first", "親メンバを先に並べる" }
        , { TITLE_RESERVED_MEMBER_LIST_DEF, "Built-in Member List", "組込みメンバリスト" }

        , { TITLE_EXPANSION_METHOD, " Expansion Method : ", " 展 開 方 法 : " }
        , { TITLE_PEG_MEMBER_TYPE, " Peg Member Type : ", " 起点メンバ指定方法 : " }
        , { TITLE_PEG_MEMBER, " Peg Member : ", " 起点メンバ : " }
        , { TITLE_BORROWED_DIMENSION, " This dimension borrows contents from : ", " このディメンションが内容を借用しているディメンション: " }
        , { TITLE_DIMENSION_TYPE, " Dimension type : ", " ディメンションタイプ: " }
        , { TITLE_ENABLED, " Enabled", " 有効にする" }

        , { BUTTON_LABEL_CONSTRAINT, "&Label Constraint", "ラベル制約(&L)" }
        , { BUTTON_TO_CLIPBOARD, "To Clipboard(&X)", "クリップボードへ(&X)" }
        , { BUTTON_FROM_CLIPBOARD, "From Clipboard(&M)", "クリップボードから(&M)" }
        , { BUTTON_VALIDATE_DIMENSION, "&Validate", "チェック(&V)" }
        , { BUTTON_SHOW_MEMBER_LIST, "Check and &Show Member List...", "メンバリストのチェックと表示(&S)..." }

        , { PANEL_TITLE_DIMENSION_DESIGN, "Dimension(Design): ", "ディメンション(設計): " }
        , { PANEL_TITLE_DIMENSION_MAINTENANCE, "Dimension(Maintenance): ", "ディメンション(維持管理): " }
        , { PANEL_TITLE_BASIC_INFO, "Basic Information", "基本情報" }
        , { PANEL_TITLE_DIMENSION_MEMBER, "Members", "メンバ" }
        , { PANEL_TITLE_DIMENSION_MEMBER_LIST, "Member Lists", "メンバリスト" }
        , { PANEL_TITLE_DIMENSION_PROPERTY, "Properties", "プロパティ" }

        , { TABLE_HEADER_LABEL, "Label", "ラベル" }
        , { TABLE_HEADER_NAME, "Name", "名称" }
        , { TABLE_HEADER_LABEL_PATTERN, "Label Pattern (* and ? for wildcards)", "ラベルパターン（ワイルドカード * と ? を使えます）" }

        , { MSG_USER_DEFINED_MEMBERS_NOT_SHOWN, "User-defined members are not allowed to be peg members, and thus, do not appear in this tree.", "ユーザ定義メンバは、起点メンバとして指定することを許されていないので、ツリーにも表示されていません。" }
    };

    /**
     * Must stay below CAPTION_ROWS, because static fields are initialised in textual order;
     * declared earlier, selectColumn would read a still-null CAPTION_ROWS and class initialisation
     * would fail with a NullPointerException.
     */
    private static final Object[][] ENGLISH_CAPTIONS = selectColumn(ENGLISH_COLUMN);

    // 言語列を選択する
    protected static Object[][] selectColumn(int pColumnNo){
        // One two-slot row per caption row, so the result has as many key/caption pairs as
        // CAPTION_ROWS has rows, and an empty table would give an empty array.
        Object[][] res = new Object[CAPTION_ROWS.length][2];
        // For example, with pColumnNo 1 the row {DIALOG_SEARCH_MEMBER, "Search Member", "メンバ検索"}
        // becomes {"dialog.title.search.member", "Search Member"}.
        for ( int i = 0 ; i < CAPTION_ROWS.length ; i++ ){
            res[i][0] = CAPTION_ROWS[i][0];
            // Only 0, 1 and 2 are valid column numbers because each row has three entries; any
            // other value throws ArrayIndexOutOfBoundsException, and 0 would pair each key with
            // itself.
            res[i][1] = CAPTION_ROWS[i][pColumnNo];
        }
        // A new array is returned, but its keys and captions are the same String objects held in
        // CAPTION_ROWS.
        return res;
    }

}
