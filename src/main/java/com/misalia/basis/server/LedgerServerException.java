package com.misalia.basis.server;

import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * A failure of the ledger server while it reads or stores ledger lines, with a text to show.
 */
public class LedgerServerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LedgerServerException(String message) {
		super(message);
	}

	/** The message's text in the default locale. */
	public LedgerServerException(Message message) {
		super(message.getText(Locale.getDefault()));
	}
}
