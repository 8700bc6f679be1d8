/*
 * A model scope that reads the owner's current application model on every get, so it follows each
 * setCurrentApplication and yields null while no application is open.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.model.design.access.RecordRepository;

class ApplicationModelSupplier implements ModelScope<RecordRepository> {

	final ApplicationModel owner;

	ApplicationModelSupplier(
			ApplicationModel owner) {
		this.owner = owner;
	}

	public RecordRepository getCurrentModel() {
		return this.owner.getCurrentAppModel();
	}

	@Override
	public RecordRepository get() {
		return this.getCurrentModel();
	}
}
