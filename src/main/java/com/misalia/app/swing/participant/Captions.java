package com.misalia.app.swing.participant;

import java.util.ListResourceBundle;

/**
 * The material for internationalized captions.
 */
public final class Captions extends ListResourceBundle {

	/**
	 * The index of the English column.
	 */
	protected static final int COLUMN_EN = 1;

	/**
	 * The index of the Japanese column.
	 */
	protected static final int COLUMN_JA = 2;

	/**
	 * The key string for title.responsibility.key.
	 */
	static final String KEY_RESPONSIBILITY = "title.responsibility.key";

	/**
	 * The key string for panel.title.participants.
	 */
	static final String KEY_PANEL_PARTICIPANTS = "panel.title.participants";

	/**
	 * The key string for panel.title.participant.auth.
	 */
	static final String KEY_PANEL_AUTH = "panel.title.participant.auth";

	/**
	 * The key string for table.header.label.
	 */
	static final String KEY_HEADER_LABEL = "table.header.label";

	/**
	 * The key string for table.header.name.
	 */
	static final String KEY_HEADER_NAME = "table.header.name";

	/**
	 * The key string for table.header.access.permission.type.
	 */
	static final String KEY_HEADER_ACCESS = "table.header.access.permission.type";

	/**
	 * The key string for table.header.participant.
	 */
	static final String KEY_HEADER_PARTICIPANT = "table.header.participant";

	/**
	 * The key string for table.header.user.account.
	 */
	static final String KEY_HEADER_ACCOUNT = "table.header.user.account";

	/**
	 * The key string for table.header.in.charge.
	 */
	static final String KEY_HEADER_IN_CHARGE = "table.header.in.charge";

	/**
	 * The key string for table.header.to.be.notified.
	 */
	static final String KEY_HEADER_NOTIFIED = "table.header.to.be.notified";

	/**
	 * The key string for button.to.clipboard.
	 */
	static final String KEY_BUTTON_TO_CLIPBOARD = "button.to.clipboard";

	/**
	 * The key string for button.fm.clipboard.
	 */
	static final String KEY_BUTTON_FROM_CLIPBOARD = "button.fm.clipboard";

	/**
	 * The dummy constructor.
	 */
	public Captions() {
		// ListResourceBundle needs a public no-argument constructor, so the bundle can be created
		// by reflection.
		super();
	}

	/**
	 * The content of the dialog strings.
	 * <p>
	 * @return the container of strings and captions.
	 */
	public Object[][] getContents() {
		// Being the base bundle, this is the fallback for any locale without its own class, so it
		// serves English.
		return ENGLISH_ROWS;
	}

	/**
	 * The mapping table of strings and captions.
	 * <p>
	 */
	private static final Object[][] ROWS = {
			{KEY_RESPONSIBILITY, "Responsibility Keys : ", "\u8cac\u4efb\u7bc4\u56f2\u6307\u5b9a\u30ad\u30fc:"}
			,{KEY_PANEL_PARTICIPANTS, "Participants", "\u696d\u52d9\u8cac\u4efb\u5358\u4f4d"}
			,{KEY_PANEL_AUTH, "Participant Authorities", "\u696d\u52d9\u8cac\u4efb\u5358\u4f4d\u5225\u5b9f\u884c\u6a29\u9650"}
			,{KEY_HEADER_LABEL, "Label", "\u30e9\u30d9\u30eb"}
			,{KEY_HEADER_NAME, "Name", "\u540d\u79f0"}
			,{KEY_HEADER_ACCESS, "Access Permission Type", "\u30a2\u30af\u30bb\u30b9\u8a31\u53ef\u30bf\u30a4\u30d7"}
			,{KEY_HEADER_PARTICIPANT, "Participant", "\u696d\u52d9\u8cac\u4efb\u5358\u4f4d"}
			,{KEY_HEADER_ACCOUNT, "User Account", "\u62c5\u5f53\u30e6\u30fc\u30b6"}
			,{KEY_HEADER_IN_CHARGE, "In Charge", "\u8cac\u4efb\u8005"}
			,{KEY_HEADER_NOTIFIED, "Notify", "\u901a\u77e5\u8981"}
			,{KEY_BUTTON_TO_CLIPBOARD, "&To Clipboard", "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u3078(&T)"}
			,{KEY_BUTTON_FROM_CLIPBOARD, "&From Clipboard", "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u304b\u3089(&F)"}
	};

	/**
	 * The array for English.
	 */
	private static final Object[][] ENGLISH_ROWS = buildRows(1);

	/**
	 * Build the set of resources of the column.
	 * @param column the index of the resource column.
	 * @return the arrayed resources for the specified column.
	 */
	protected static final Object[][] buildRows(final int column) {
		// ROWS is declared before ENGLISH_ROWS on purpose. Static fields initialize in textual
		// order, and declaring them the other way round would leave ROWS null here.
		Object[][] tank = new Object[ROWS.length][2];
		// Every ROWS entry needs at least column + 1 cells. A row missing its Japanese cell fails
		// while Captions_ja is being loaded.
		for (int i = 0; i < ROWS.length; i++) {
			tank[i][0] = ROWS[i][0];
			// This reduces each three-cell row to a key/value pair, the shape getContents must
			// return. For example, with column 1, {KEY_HEADER_NAME, "Name", ...} becomes
			// {KEY_HEADER_NAME, "Name"}.
			tank[i][1] = ROWS[i][column];
		}
		return tank;
	}

    static final String PANEL_TITLE_PARTICIPANT_AUTH = "panel.title.participant.auth";
    static final String TABLE_HEADER_PARTICIPANT = "table.header.participant";
    static final String TABLE_HEADER_USER_ACCOUNT = "table.header.user.account";
    static final String TABLE_HEADER_IN_CHARGE = "table.header.in.charge";
    static final String TABLE_HEADER_TO_BE_NOTIFIED = "table.header.to.be.notified";
    static final String BUTTON_TO_CLIPBOARD = "button.to.clipboard";
    static final String BUTTON_FM_CLIPBOARD = "button.fm.clipboard";

    /**
     * Every key used by the panels in this package needs a matching row in CONTENTS_TABLE.
     */
    static final String TITLE_RESPONSIBILITY_KEY = "title.responsibility.key";
    static final String PANEL_TITLE_PARTICIPANTS = "panel.title.participants";
    static final String TABLE_HEADER_LABEL = "table.header.label";
    static final String TABLE_HEADER_NAME = "table.header.name";
    static final String TABLE_HEADER_ACCESS_PERMISSION_TYPE = "table.header.access.permission.type";
}
