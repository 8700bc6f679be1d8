/*
 * Supplies the label text of one info row from the owning panel's model, for the row index fixed
 * at construction; getValue returns the same string.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.caption.ValueSource;

class RowLabelSource extends ValueSource<String> {

	final int row;
	final DocumentTablePanel owner;

	RowLabelSource(DocumentTablePanel owner, int row) {
		this.owner = owner;
		this.row = row;
	}

	@Override
	public String getText() {
		return this.owner.model.getInfoLabel(row);
	}

	public Object getValue() {
		return getText();
	}

}
