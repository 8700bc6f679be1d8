package com.misalia.core.task;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Ends an action with a message that tells the user of its outcome (the look and feel that takes
 * effect at the next start) rather than of a failure.
 */
public class NotificationException extends MessageException {

	private static final long serialVersionUID = 1L;

	public NotificationException(final Message message) {
		super(message);
	}
}
