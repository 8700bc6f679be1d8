package com.misalia.app.swing.contributor;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * The messages of the contributor's windows, by their three-digit codes (the comment dialog's
 * confirmations: 002 names the action, the submitter and the package, 005 the package only).
 */
final class SelectEndTask {

	private static final Class OWNER_CLASS = SelectEndTask.class;

	static final MessageSource messages = Catalogs.create(OWNER_CLASS, MessageCatalog.DEFAULT);

	private SelectEndTask() {
	}
}
