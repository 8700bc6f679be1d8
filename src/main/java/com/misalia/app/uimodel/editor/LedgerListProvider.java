/*
 * Builds the selectable list model for a LedgerListModel; its version is the model's current key,
 * and each build first applies that key so that the entries and the resolved selection match it.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.uimodel.editor.ListModelFactory;

import javax.swing.ListModel;

class LedgerListProvider implements ListModelFactory
{
	final LedgerListModel owner;

	LedgerListProvider(LedgerListModel owner)
	{
		this.owner = owner;
	}

	public Object getVersion()
	{
		return owner.getKeyHolder().getValue();
	}

	public ListModel createListModel()
	{
		// Apply the current key before building the list from the entries.

		owner.onKeyChanged(owner.getKeyHolder().getValue());

		return new com.misalia.app.common.model.SelectableListModel(
			owner,
			owner.getEntries(),
			owner.resolveEntry(),
			new LedgerListCallback(this));
	}
}
