/*
 * Stores the definition picked in the admin model's list as its selected definition, unwrapped
 * from its item, and notifies the model. Views that depend on the selection then rebuild.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.basis.model.item.Item;

class ProcessDefinitionsSelector implements SelectionHandler<Item<ProcessDefinition>> {
	final ProcessDefinitionsListSource owner;

	ProcessDefinitionsSelector(ProcessDefinitionsListSource owner) {
		this.owner = owner;
	}

	public void setDefinition(int index, Item<ProcessDefinition> selected) {
		// A null pick clears the selection, which empties the table and the value list.
		owner.owner.owner.selectedDefinition = (selected == null) ? null : selected.get();
		// Notifies on every pick, even one that repeats the current selection.
		owner.owner.owner.notifyChanged();
	}

	@Override
	public void selected(int index, Object selected) {
		setDefinition(index, (Item) selected);
	}
}
