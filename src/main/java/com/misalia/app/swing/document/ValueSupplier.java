/*
 * Supplies the selected values of the owning panel's table each time its consumer asks for them.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.lang.OperationResult;

class ValueSupplier implements OperationResult<Object> {

	final DocumentTablePanel owner;

	ValueSupplier(DocumentTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public Object supply() {
		return this.owner.table.getSelectedValues();
	}

}
