/*
 * Acts as both element factory and change listener for a Permissions item list: create makes
 * PermissionItems tied to the owner, and change notifications record disabled items.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.form.Permission;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.FactoryItemList;
import com.misalia.basis.util.collection.ListListener;

import java.io.Serializable;

class PermissionList extends ListListener<Permission> implements ElementFactory<Permission>, Serializable {
	private final Permissions owner;

	PermissionList(Permissions owner){
		this.owner = owner;
	}

	@Override
	public Permission create() {
		return new PermissionItem(this.owner);
	}

	@Override
	public void onChange(FactoryItemList<Permission> l, int i, Permission e) {
		// Enabled elements are ignored. A disabled one is appended to the owner's entries each
		// time it is reported, with no duplicate check.
		if (e.isEnabled()) {
			return;
		}
		this.owner.entries.add((PermissionItem)e);
	}

	public Object newInstance() {
		return create();
	}
}
