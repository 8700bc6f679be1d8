package com.misalia.app.swing.routetable;

import java.util.ListResourceBundle;

/**
 * Base bundle for this package. With no locale suffix it serves the English captions, and the _en
 * and _ja bundles reuse its table.
 */
public final class Captions extends ListResourceBundle {
	/**
	 * Column indexes into each captionTable row: 0 holds the key, 1 the English text and 2 the
	 * Japanese text.
	 */
	protected static final int englishColumn = 1;
	protected static final int japaneseColumn = 2;

	/**
	 * Identifier of a panel title.: "Submission Route Definition(Design)".
	 */
	static final String panelTitleRouteDefDesign = "panel.title.submission.route.def.design";

	/**
	 * Identifier of a panel title.: "Submission Route Definition(Maintenance)".
	 */
	static final String panelTitleRouteDefMaintenance = "panel.title.submission.route.def.maintenance";

	/**
	 * Identifier of a panel title.: "Basic Information".
	 */
	static final String panelTitleBasicInfo = "panel.title.basic.info";

	/**
	 * Identifier of a panel title.: "Route Detail".
	 */
	static final String panelTitleRouteDetail = "panel.title.route.detail";

	/**
	 * Identifier of a dialog title.: "Show tree view".
	 */
	static final String dialogTitleRouteTree = "dialog.title.submission.route.tree";

	/**
	 * Identifier of a column header caption.: "Participant".
	 */
	static final String tableHeaderParticipant = "table.header.participant";

	/**
	 * Identifier of a column header caption.: "Include in route".
	 */
	static final String tableHeaderInRoute = "table.header.in.route";

	/**
	 * Identifier of a column header caption.: "Auto-approval".
	 */
	static final String tableHeaderAutoApproval = "table.header.auto.approval";

	/**
	 * Identifier of a column header caption.: "Submission delegated".
	 */
	static final String tableHeaderSubmissionDelegatee = "table.header.submission.delegatee";

	/**
	 * Identifier of a column header caption.: "Submittee participant".
	 */
	static final String tableHeaderSubmittee = "table.header.submittee";

	/**
	 * Identifier of a caption of a responsibility splitter dimension combo
	 * box.: " Responsibility splitter dimension: ".
	 */
	static final String titleResponsibilitySplitterDimension = "title.responsibility.splitter.dimension";

	/** Identifier of a caption of a button: "&To Clipboard". */
	static final String buttonToClipboard = "button.to.clipboard";

	/** Identifier of a caption of a button: "&From Clipboard". */
	static final String buttonFmClipboard = "button.fm.clipboard";

	/** Identifier of a caption of a button: "Tree &View". */
	static final String buttonTreeView = "button.tree.view";

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Built once at class initialization, so every call returns the same array.
		return englishCaptions;
	}

	/**
	 * Keep this above englishCaptions. Static fields initialize in textual order, so otherwise
	 * buildContents would read a null table. Every row needs all three entries. With a duplicate
	 * key, only the last row's caption survives in the bundle lookup.
	 */
	private static final Object[][] captionTable = { { panelTitleRouteDefDesign,
			"Submission Route Definition(Design): ", "提出ルート定義（設計）: " },

	{ panelTitleRouteDefMaintenance, "Submission Route Definition(Maintenance): ",
			"提出ルート定義（維持管理）: " },

	{ panelTitleBasicInfo, "Basic Information", "基本情報" },

	{ panelTitleRouteDetail, "Route Detail", "ルート詳細" },

	{ dialogTitleRouteTree, "Show tree view", "提出ルートツリー表示" },

	{ tableHeaderParticipant, "Participant", "業務責任単位" },

	{ tableHeaderInRoute, "Include in route", "当ルートに含める" },

	{ tableHeaderAutoApproval, "Auto-approval", "自動承認" },

	{ tableHeaderSubmissionDelegatee, "Submission delegated",
			"提出元の代理で提出可" },

	{ tableHeaderSubmittee, "Submittee participant", "提出先業務責任単位" },

	{ titleResponsibilitySplitterDimension, " Responsibility splitter dimension: ",
			" 責任分割基準ディメンション: " },

	{ buttonToClipboard, "&To Clipboard", "クリップボードへ(&T)" },

	{ buttonFmClipboard, "&From Clipboard", "クリップボードから(&F)" },

	{ buttonTreeView, "Tree &View", "ツリー表示(&V)" } };

	/** A bundle with top level <strong>(English)</strong>. */
	private static final Object[][] englishCaptions = buildContents(
			englishColumn);

	/**
	 * Builds key/caption pairs taking the captions from the given language
	 * column.
	 */
	protected static final Object[][] buildContents(int column) {
		Object[][] ret = new Object[captionTable.length][2];
		for (int i = 0; i < captionTable.length; i++) {
			ret[i][0] = captionTable[i][0];
			// Column must be 1 or 2. A larger column, or a row with fewer entries, throws
			// ArrayIndexOutOfBoundsException during class initialization. A null caption makes the
			// bundle lookup throw NullPointerException.
			ret[i][1] = captionTable[i][column];
		}

		return ret;
	}

    static final String ROUTE_DEF_DESIGN_TITLE = "panel.title.submission.route.def.design";
    static final String ROUTE_DEF_MAINTENANCE_TITLE = "panel.title.submission.route.def.maintenance";
    static final String BASIC_INFO_TITLE = "panel.title.basic.info";
    static final String ROUTE_DETAIL_TITLE = "panel.title.route.detail";
    static final String ROUTE_TREE_DIALOG_TITLE = "dialog.title.submission.route.tree";
    static final String PARTICIPANT_HEADER = "table.header.participant";
    static final String IN_ROUTE_HEADER = "table.header.in.route";
    static final String AUTO_APPROVAL_HEADER = "table.header.auto.approval";
    static final String DELEGATEE_HEADER = "table.header.submission.delegatee";
    static final String SUBMITTEE_HEADER = "table.header.submittee";
    static final String RESPONSIBILITY_SPLITTER_TITLE = "title.responsibility.splitter.dimension";
    static final String TO_CLIPBOARD_BUTTON = "button.to.clipboard";
    static final String FROM_CLIPBOARD_BUTTON = "button.fm.clipboard";
    static final String TREE_VIEW_BUTTON = "button.tree.view";
}
