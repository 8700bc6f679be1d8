/*
 * Runs later on the event thread, converting the stored values into a selection through the
 * panel's model and restoring that selection on the table.
 */
package com.misalia.app.swing.document;

class ValueUpdater implements Runnable {

	final DocumentTablePanel owner;
	final Object values;

	ValueUpdater(DocumentTablePanel owner, Object values) {
		this.owner = owner;
		this.values = values;
	}

	@Override
	public void run() {
		this.owner.table.restoreSelection(this.owner.model.toSelection(values));
	}
}
