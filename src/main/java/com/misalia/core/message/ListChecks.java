package com.misalia.core.message;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.logging.Logger;

import java.util.List;
import java.util.Locale;

/**
 * Checks on the list of messages that a request gives back.
 */
public final class ListChecks {

	private static final Logger log = new Logger(ListChecks.class);

	private ListChecks() {
	}

	/** Whether a message of the list is an error. */
	public static boolean test(List<?> messages) {
		for (Object message : messages) {
			if (message instanceof Message && ((Message) message).getSeverity() == Severity.ERROR) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes the list's messages to the client's log, each with its severity, where a summary of
	 * them is all that the user is shown.
	 */
	public static void apply(List<?> messages) {
		for (Object message : messages) {
			if (message instanceof Message) {
				log.info(((Message) message).getSeverity(), ((Message) message).getText(Locale.getDefault()));
			} else {
				log.info(message);
			}
		}
	}
}
