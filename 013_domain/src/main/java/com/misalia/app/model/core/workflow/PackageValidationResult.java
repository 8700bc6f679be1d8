package com.misalia.app.model.core.workflow;

import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What checking a package found: the issues of its forms, and whether the package passed.
 */
public final class PackageValidationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Message> messages;
	private final boolean valid;

	public PackageValidationResult(final List<Message> messages, final boolean valid) {
		this.messages = new ArrayList<Message>(messages);
		this.valid = valid;
	}

	public List<Message> getMessages() {
		return Collections.unmodifiableList(messages);
	}

	public boolean isValid() {
		return valid;
	}
}
