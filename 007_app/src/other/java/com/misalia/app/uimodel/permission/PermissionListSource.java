/*
 * Feeds the permission list to a list binding. It reaches the PermissionModel through the factory
 * that made it, and that model's getItems reads the list on first use.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class PermissionListSource implements ListSource {
	final PermissionModelFactory owner;

	PermissionListSource(PermissionModelFactory owner) {
		this.owner = owner;
	}

	public Object getData() {
		// This is the same list the model is built from, so a refreshView that clears it makes
		// both this data and the next model come from a fresh read.
		return owner.owner.getItems();
	}

	public ListModel createListModel() {
		return new ItemListModel(owner.owner.getItems());
	}
}
