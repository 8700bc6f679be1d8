/*
 * Creates authorities bound to one AuthorityTree. As a listener on that tree's managed list, it
 * also copies each added item into the tree's authorityList unless the item is still new.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.AuthorityModel;
import com.misalia.basis.util.collection.ItemFactory;
import com.misalia.basis.util.collection.ManagedList;
import com.misalia.basis.util.collection.ManagedListListener;

import java.io.Serializable;

class AuthorityFactory extends ManagedListListener<AuthorityModel> implements ItemFactory<AuthorityModel>, Serializable {

	AuthorityFactory(final AuthorityTree tree) {
		this.tree = tree;
	}

	public AuthorityModel create() {
		return new Authority(this.tree);
	}

	// Only authorities that already exist are kept in the tree's list.
	@Override
	public void onItemAdded(final ManagedList<AuthorityModel> list, final int index, final AuthorityModel item) {
		// A new item (null dimension) is skipped, so authorityList only receives authorities that
		// already have a dimension key when they are added. The cast assumes the managed list
		// holds Authority instances, which create guarantees.
		if (item.isNew())
			return;

		this.tree.authorityList.add((Authority) item);
	}

	private final AuthorityTree tree;
}
