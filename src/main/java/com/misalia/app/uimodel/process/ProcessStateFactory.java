/*
 * Makes the admin model's status list by wrapping a ProcessStateListSource.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessStateFactory implements ModelFactory {
	final ProcessAdminUiModel owner;

	ProcessStateFactory(ProcessAdminUiModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.ViewModel create(Object source) {
		// The source argument is not used.
		return new ListSourceModel(new ProcessStateListSource(this));
	}
}
