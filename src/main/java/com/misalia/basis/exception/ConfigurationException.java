package com.misalia.basis.exception;

import com.misalia.basis.message.Message;

/**
 * A setting or configured name that is not valid; the message says which and why.
 */
public class ConfigurationException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(Message message) {
		super(message);
	}
}
