/*
 * Lists the status entries the loaded definitions hold for the selected definition and value. The
 * list is empty unless both the definition list and the value list have a chosen item.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.basis.model.item.Item;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ProcessStateListSource implements ListSource {
	final ProcessStateFactory owner;

	ProcessStateListSource(ProcessStateFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		// This data includes the chosen value, so picking a value rebuilds this list.
		return owner.owner.getDetailState();
	}

	public ListModel createListModel() {
		List<Item> entries = Collections.emptyList();

		// The selection is read from the list sources, but the definition and value passed below
		// come from the model's getters.
		if (owner.owner.getVariableSource().getValue() != null && owner.owner.getDefinitionSource().getValue() != null) {
			entries = owner.owner.definitions.getRowsFor(owner.owner.getSelectedDefinition(), owner.owner.getSelectedValue());
		}

		return new ItemListModel(owner.owner, entries, null);
	}
}
