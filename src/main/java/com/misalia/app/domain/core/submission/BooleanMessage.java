/*
 * An exception whose message is picked by a boolean: catalog entry "002" is formatted for true and
 * "001" for false, both through MessageCatalog.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;

public final class BooleanMessage extends MessageException {

	BooleanMessage(boolean value) {
		super(createIssue(value));
	}

	private final static Message createIssue(boolean value) {
		if (value) {
			return MessageCatalog.catalog.format("002");
		} else {
			return MessageCatalog.catalog.format("001");
		}
	}

}
