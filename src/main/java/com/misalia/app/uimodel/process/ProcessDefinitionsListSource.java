/*
 * Builds the definition list from the admin model's loaded definitions, with the selected
 * definition preselected. Before the first load the data is null and the list is empty. Picks go
 * through a ProcessDefinitionsSelector, which updates the admin model's selection.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.entity.process.Definitions;
import com.misalia.basis.model.item.Item;

import java.util.Collections;

import javax.swing.ListModel;

class ProcessDefinitionsListSource implements ListSource {
	final ProcessDefinitionsFactory owner;

	ProcessDefinitionsListSource(ProcessDefinitionsFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		if (owner.owner.definitions == null) {
			return null;
		} else {
			return owner.owner.definitions.getItems();
		}
	}

	public ListModel createListModel() {
		if (owner.owner.definitions == null) {
			return new ItemListModel(Collections.EMPTY_LIST);
		} else {
			final Definitions source = owner.owner.definitions;
			// Item.find locates the item that wraps the selected definition. If it is not in the
			// list, that preselection is null.
			return new ItemListModel(owner.owner, source.getItems(), Item.find(source.getItems(), owner.owner.selectedDefinition), new ProcessDefinitionsSelector(this));
		}
	}
}
