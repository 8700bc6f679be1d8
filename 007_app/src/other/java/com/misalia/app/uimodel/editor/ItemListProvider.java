/*
 * Builds the selectable list model for an ItemListModel from its current items, preselecting the
 * item that matches the application label; its version is the model's load count, which grows by
 * one on each reload.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.uimodel.editor.ListModelFactory;

import javax.swing.ListModel;

class ItemListProvider implements ListModelFactory
{
	final ItemListModel owner;

	ItemListProvider(ItemListModel owner)
	{
		this.owner = owner;
	}

	public Object getVersion()
	{
		return owner.loadCount;
	}

	public ListModel createListModel()
	{
		return new com.misalia.app.common.model.SelectableListModel(
			owner,
			owner.items,
			owner.findMatchingItem());
	}
}
