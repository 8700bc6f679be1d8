package com.misalia.app.common.fieldspec;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a field spec document: the field spec nodes hand it the events that they pass on.
 */
class ElementRecorder extends MarkupRouter implements ChildHandler {

	/** Sets the node that reads the document from its start. */
	void setHandler(ElementHandler handler) {
		setParser(handler);
	}

	// --- HandlerRoot ---

	@Override
	public int replaceChild(ElementHandler original, ElementHandler child) {
		return compareNodes(original, child);
	}
}
