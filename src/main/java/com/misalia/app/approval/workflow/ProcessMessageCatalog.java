/*
 * Package-private holder of the workflow message catalog, created for this class with the default
 * bundle, together with the message codes used against it.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.message.Message;
import com.misalia.basis.messages.MessageCatalog;

final class ProcessMessageCatalog {
	private static final Class CATALOG_CLASS = ProcessMessageCatalog.class;

	/**
	 * Shared catalog from which ProcessActionException builds its message with ACTION_ERROR_CODE.
	 */
	static final MessageCatalog ledgerFactory = MessageCatalogs.create(
			CATALOG_CLASS, MessageBundle.DEFAULT);

	static final String ACTION_ERROR_CODE = "005";
	static final String SECOND_ERROR_CODE = "010";
	/**
	 * A single zero-length message array that callers can share.
	 */
	static final Message[] EMPTY_ITEMS = new Message[0];
}
