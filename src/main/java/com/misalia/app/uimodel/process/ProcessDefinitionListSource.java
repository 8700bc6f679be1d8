/*
 * Lists the options of the definition model's current process selection, with the current option
 * preselected. A selector writes choices back into that same selection object. With no selection
 * the list is empty.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.entity.process.ProcessSelection;

import java.util.Collections;

import javax.swing.ListModel;

class ProcessDefinitionListSource implements ListSource {
	final ProcessDefinitionModelFactory owner;

	ProcessDefinitionListSource(ProcessDefinitionModelFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		// The selection object is the data, so assigning a new selection, as
		// ProcessDefinitionAction does, changes the data this list depends on.
		return owner.owner.selectedProcess;
	}

	public ListModel createListModel() {
		final ProcessSelection source = owner.owner.selectedProcess;

		if (source == null) {
			return new ItemListModel(Collections.emptyList());
		} else {
			// The selector is given the same selection that supplies the options and current
			// value, so a pick writes back into it.
			return new ItemListModel(owner.owner, source.getOptions(), source.getCurrent(), new ProcessDefinitionSelector(this, source));
		}
	}
}
