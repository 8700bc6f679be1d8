/*
 * Supplies the owning panel's document heading as the title label's text; getValue returns the
 * same string.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.caption.ValueSource;

class HeaderTitleSource extends ValueSource<String> {

	final DocumentTablePanel owner;

	HeaderTitleSource(DocumentTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public String getText() {
		return this.owner.model.getHeading();
	}

	public Object getValue() {
		return getText();
	}
}
