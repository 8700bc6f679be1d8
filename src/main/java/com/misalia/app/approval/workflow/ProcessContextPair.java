/*
 * Immutable pair of a document element, exposed as the state, and a completion status, exposed as
 * the handler; both are fixed in the constructor.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Element;

public final class ProcessContextPair {
	private final Element state;
	private final CompletionStatus handler;

	public ProcessContextPair(Element state, CompletionStatus handler) {
		this.state = state;
		this.handler = handler;
	}

	public Element getState() {
		return state;
	}

	public CompletionStatus getHandler() {
		return handler;
	}
}
