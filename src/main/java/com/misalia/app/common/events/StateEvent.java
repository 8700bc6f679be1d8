package com.misalia.app.common.events;

import java.util.EventObject;

/**
 * A change of a form's document, told to its {@link StateListener}s; the source is the document.
 */
public class StateEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public StateEvent(final Object document) {
		super(document);
	}
}
