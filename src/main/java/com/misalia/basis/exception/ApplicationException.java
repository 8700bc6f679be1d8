package com.misalia.basis.exception;

import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * A failure of the application that the user is told about, with a text ready to show.
 */
public class ApplicationException extends RuntimeException implements com.misalia.basis.util.lang.OperationalException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * A failure in the named method of the source class, with the failure that caused it (or
	 * null).
	 */
	public ApplicationException(Class<?> source, String method, Throwable cause, String message) {
		super(source.getName() + "." + method + ": " + message, cause);
	}

	/**
	 * The message's text in the default locale.
	 */
	public ApplicationException(Message message) {
		super(message.getText(Locale.getDefault()));
	}

	/**
	 * The message's text in the default locale, with the failure that caused it.
	 */
	public ApplicationException(Message message, Throwable cause) {
		super(message.getText(Locale.getDefault()), cause);
	}

	/**
	 * The text to show, the same in every language.
	 */
	public com.misalia.basis.kernel.domain.LocalizedText getLocalizedText() {
		return com.misalia.basis.kernel.domain.LocalizedText.of(com.misalia.basis.kernel.domain.LocalizedText.DEFAULT, getMessage());
	}
}
