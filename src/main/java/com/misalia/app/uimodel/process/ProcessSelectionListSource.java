/*
 * Lists the values the loaded definitions hold for the selected definition. With no definition
 * selected the list is empty. The list has the same data as the table, so both depend on the
 * definitions and the chosen definition.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.domain.entity.design.ProcessValue;
import com.misalia.basis.model.item.Item;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ProcessSelectionListSource implements ListSource {
	final ProcessSelectionFactory owner;

	ProcessSelectionListSource(ProcessSelectionFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		return owner.owner.getSelectionState();
	}

	public ListModel createListModel() {
		// This check also guards the definitions read below, because the selection starts null
		// before anything is loaded.
		if (owner.owner.getSelectedDefinition() == null) {
			return new ItemListModel(Collections.EMPTY_LIST);
		} else {
			final List<Item<ProcessValue>> entries = owner.owner.definitions.getValuesFor(owner.owner.getSelectedDefinition());
			// The null argument means no value starts selected, so the status list stays empty
			// until a value is picked.
			return new ItemListModel(owner.owner, entries, null);
		}
	}
}
