/*
 * Makes the admin model's definition list by wrapping a ProcessDefinitionsListSource that reads
 * the loaded definitions.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessDefinitionsFactory implements ModelFactory {
	final ProcessAdminUiModel owner;

	ProcessDefinitionsFactory(ProcessAdminUiModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.ViewModel create(Object source) {
		// The source argument is not used.
		return new ListSourceModel(new ProcessDefinitionsListSource(this));
	}
}
