/*
 * Supplies the value text of one info row. The index stored as column is the info row index passed
 * by the panel, and getValue returns the same string.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.caption.ValueSource;

class RowValueSource extends ValueSource<String> {

	final int column;
	final DocumentTablePanel owner;

	RowValueSource(DocumentTablePanel owner, int column) {
		this.owner = owner;
		this.column = column;
	}

	@Override
	public String getText() {
		return this.owner.model.getInfoValue(column);
	}

	public Object getValue() {
		return getText();
	}

}
