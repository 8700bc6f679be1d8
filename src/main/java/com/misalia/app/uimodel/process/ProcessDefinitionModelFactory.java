/*
 * Makes the process definition model's option list by wrapping a ProcessDefinitionListSource that
 * reads that model's selected process.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessDefinitionModelFactory implements ModelFactory {
	final ProcessDefinitionModel owner;

	ProcessDefinitionModelFactory(ProcessDefinitionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.ViewModel create(Object source) {
		// The source argument is not used.
		return new ListSourceModel(new ProcessDefinitionListSource(this));
	}
}
