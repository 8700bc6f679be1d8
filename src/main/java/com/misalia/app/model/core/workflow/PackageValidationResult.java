package com.misalia.app.model.core.workflow;

import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What checking a package found: the issues of its forms, and whether the package passed.
 */
public final class PackageValidationResult implements Serializable, com.misalia.app.domain.model.contrib.SubmissionResult {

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

	// The contributor's check of a package reads the result as a SubmissionResult: each issue is
	// one result.

	public int getCount() {
		return messages.size();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.basis.message.OperationResult> getResults() {
		return (List) getMessages();
	}

	public int getIssueCount() {
		return messages.size();
	}

	public List<Message> getIssues() {
		return getMessages();
	}
}
