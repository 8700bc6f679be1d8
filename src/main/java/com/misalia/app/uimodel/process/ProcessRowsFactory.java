/*
 * Makes the admin model's record table by wrapping a ProcessRowsListSource in a rows model.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.ui.RowsModelSource;

class ProcessRowsFactory implements ModelFactory {
	final ProcessAdminUiModel owner;

	ProcessRowsFactory(ProcessAdminUiModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.ViewModel create(Object source) {
		// The source argument is not used.
		return new RowsModelSource(new ProcessRowsListSource(this));
	}
}
