/*
 * Each create call ignores its key and returns a new CachedTreeModel that gets its key and tree
 * from fresh ValueModelCallbacks for the owner.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.CachedTreeModel;

/**
 * Creates the cached tree sub-model.
 */
class ValueModelFactory implements com.misalia.app.common.model.SubModelFactory {

	final DimensionModel owner;

	ValueModelFactory(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.SubModel create(Object key) {
		return new CachedTreeModel(new ValueModelCallbacks(this));
	}

}
