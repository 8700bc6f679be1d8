package com.misalia.app.uimodel.contributor;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Each code is a key looked up in the message source for this class, with the logged objects as
 * format arguments. Codes must stay unique.
 */
final class MessageCodes {

	private static final Class OWNER_CLASS = MessageCodes.class;

	/**
	 * Messages resolve against this class with the default resource type.
	 */
	static final MessageSource logger = Catalogs.create(OWNER_CLASS, MessageCatalog.DEFAULT);

	/**
	 * ContributorAgent uses none of CODE_001 to CODE_018; its codes run from 021 to 040, and 019
	 * and 020 are not defined here.
	 */
	static final String CODE_001 = "001";
	static final String CODE_002 = "002";
	static final String CODE_003 = "003";
	static final String CODE_004 = "004";
	static final String CODE_005 = "005";
	static final String CODE_006 = "006";
	static final String CODE_007 = "007";
	static final String CODE_008 = "008";
	static final String CODE_009 = "009";
	static final String CODE_010 = "010";
	static final String CODE_011 = "011";
	static final String CODE_012 = "012";
	static final String CODE_013 = "013";
	static final String CODE_014 = "014";
	static final String CODE_015 = "015";
	static final String CODE_016 = "016";
	static final String CODE_017 = "017";
	static final String CODE_018 = "018";

	/** Failed to connect to the editor. */
	static final String CONNECT_FAILED = "021";
	/** Connection succeeded. */
	static final String CONNECTED = "022";
	/** Editor is closed. */
	static final String CLOSED = "023";
	/** Failed to find the process. */
	static final String PROCESS_NOT_FOUND = "024";
	/** Selected the process. */
	static final String PROCESS_SELECTED = "025";
	/** Failed to find the process row. */
	static final String ROW_NOT_FOUND = "026";
	/** Selected the process row. */
	static final String ROW_SELECTED = "027";
	/** Failed to find the setting. */
	static final String SETTING_NOT_FOUND = "028";
	/** Selected the setting. */
	static final String SETTING_SELECTED = "029";
	/** Failed to find the entry. */
	static final String ENTRY_NOT_FOUND = "030";
	/** Selected the entry. */
	static final String ENTRY_SELECTED = "031";
	/** Failed to find the package item. */
	static final String ITEM_NOT_FOUND = "032";
	/** Selected the package item. */
	static final String ITEM_SELECTED = "033";
	/** Submission selected. */
	static final String COMMITTED = "034";
	/** Form not found in the list. */
	static final String NO_ROW_AVAILABLE = "035";
	/** Read forms. */
	static final String READ_DONE = "036";
	/** Rewound the cursor. */
	static final String REWIND_DONE = "037";
	/** Filled random sample values. */
	static final String SAMPLED = "038";
	/** Write forms. */
	static final String WRITE_DONE = "039";
	/** Processing failed. */
	static final String FAILED = "040";
}
