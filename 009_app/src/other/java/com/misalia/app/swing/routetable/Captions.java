/*
 * Serves the route table panel's captions as a ListResourceBundle. Each row of the three-column
 * ENTRIES table holds a key, its English text and its Japanese text. buildContents turns the key
 * and one language column into the two-column key/value pairs that getContents returns. Other
 * classes of the package, such as the tree action and the route panel, use the key constants to
 * look up these captions. ENTRIES is declared above ENGLISH_CONTENTS because static initialisers
 * run in textual order, so buildContents sees a filled table rather than null.
 */
package com.misalia.app.swing.routetable;

import java.util.ListResourceBundle;

/**
 * Captions of the route table panel; only the English column is served.
 */
public final class Captions extends ListResourceBundle {

    /**
     * Indices into each ENTRIES row, where index 0 holds the key; buildContents reads the caption
     * value from the column given here.
     */
    protected static final int ENGLISH_COLUMN  = 1;
    protected static final int JAPANESE_COLUMN = 2;

    // Titles
    static final String ROUTE_DEF_DESIGN_TITLE = "panel.title.submission.route.def.design";
    static final String ROUTE_DEF_MAINTENANCE_TITLE = "panel.title.submission.route.def.maintenance";
    static final String BASIC_INFO_TITLE = "panel.title.basic.info";
    static final String ROUTE_DETAIL_TITLE = "panel.title.route.detail";
    static final String ROUTE_TREE_DIALOG_TITLE = "dialog.title.submission.route.tree";

    // Table
    static final String PARTICIPANT_HEADER = "table.header.participant";
    static final String IN_ROUTE_HEADER = "table.header.in.route";
    static final String AUTO_APPROVAL_HEADER = "table.header.auto.approval";
    static final String DELEGATEE_HEADER = "table.header.submission.delegatee";
    static final String SUBMITTEE_HEADER = "table.header.submittee";

    // Items
    static final String RESPONSIBILITY_SPLITTER_TITLE = "title.responsibility.splitter.dimension";

    // Button
    static final String TO_CLIPBOARD_BUTTON = "button.to.clipboard";
    static final String FROM_CLIPBOARD_BUTTON = "button.fm.clipboard";
    static final String TREE_VIEW_BUTTON = "button.tree.view";

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {

        // Returns the array built once at class initialisation, so every call hands out the same
        // instance.
        return ENGLISH_CONTENTS;
    }

    /**
     * Builds the international caption table for each language.
     * @param column index of column for each language.(1:English|2:Japanese)
     * @return International caption table.
     */
    protected static final Object[][] buildContents(int column) {

        int i;
        Object[][] contents;

        // One output row per entry, with exactly two slots, which is the key/value shape
        // ListResourceBundle expects.
        contents = new Object[ENTRIES.length][2];

        for (i = 0; i < ENTRIES.length; i++) {
            contents[i][0] = ENTRIES[i][0];
            // For column 1, the row holding ROUTE_DETAIL_TITLE yields the pair
            // (ROUTE_DETAIL_TITLE, "Route Detail"); a column outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            contents[i][1] = ENTRIES[i][column];
        }

        return contents;
    }

    /** Caption Table */
    private static final Object[][] ENTRIES = {

        { Captions.ROUTE_DEF_DESIGN_TITLE, "Submission Route Definition(Design): ", "提出ルート定義（設計）: " },
        { Captions.ROUTE_DEF_MAINTENANCE_TITLE, "Submission Route Definition(Maintenance): ", "提出ルート定義（維持管理）: " },
        { Captions.BASIC_INFO_TITLE, "Basic Information", "基本情報" },
        { Captions.ROUTE_DETAIL_TITLE, "Route Detail", "ルート詳細" },
        { Captions.ROUTE_TREE_DIALOG_TITLE, "Show tree view", "提出ルートツリー表示" },

        { Captions.PARTICIPANT_HEADER, "Participant", "業務責任単位" },
        { Captions.IN_ROUTE_HEADER, "Include in route", "当ルートに含める" },
        { Captions.AUTO_APPROVAL_HEADER, "Auto-approval", "自動承認" },
        { Captions.DELEGATEE_HEADER, "Submission delegated", "提出元の代理で提出可" },
        { Captions.SUBMITTEE_HEADER, "Submittee participant", "提出先業務責任単位" },

        { Captions.RESPONSIBILITY_SPLITTER_TITLE, " Responsibility splitter dimension: ", " 責任分割基準ディメンション: " },

        { Captions.TO_CLIPBOARD_BUTTON, "To Clipboard(&X)", "クリップボードへ(&X)" },
        { Captions.FROM_CLIPBOARD_BUTTON, "From Clipboard(&M)", "クリップボードから(&M)" },
        { Captions.TREE_VIEW_BUTTON, "Tree &View", "ツリー表示(&V)" }
    };

    /** English captions. */
    private static final Object[][] ENGLISH_CONTENTS = buildContents(Captions.ENGLISH_COLUMN);
}
