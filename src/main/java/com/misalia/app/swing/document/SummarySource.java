/*
 * Supplies the document summary from the owning panel's model as the summary label's text;
 * getValue returns the same string.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.caption.ValueSource;

class SummarySource extends ValueSource<String> {

	final DocumentTablePanel owner;

	SummarySource(DocumentTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public String getText() {
		return this.owner.model.getSummary();
	}

	public Object getValue() {
		return getText();
	}

}
