/*
 * Makes the permission list model by wrapping a PermissionListSource that reads the owning
 * PermissionModel's items.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;

class PermissionModelFactory implements ModelFactory {
	final PermissionModel owner;

	PermissionModelFactory(PermissionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.ViewModel create(Object source) {
		// The source argument is ignored; the list comes from the owner's items.
		return new ListSourceModel(new PermissionListSource(this));
	}
}
