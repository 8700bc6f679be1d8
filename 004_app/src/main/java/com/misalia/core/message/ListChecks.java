package com.misalia.core.message;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.Severity;

import java.util.Comparator;
import java.util.List;

/**
 * Checks on the list of messages that a request gives back.
 */
public final class ListChecks {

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

	/** Orders the list's messages by severity, errors first. */
	@SuppressWarnings("unchecked")
	public static void apply(List<?> messages) {
		((List<Message>) messages).sort(Comparator.comparing(ListChecks::severityOf).reversed());
	}

	private static Severity severityOf(Message message) {
		return message.getSeverity() == null ? Severity.INFO : message.getSeverity();
	}
}
