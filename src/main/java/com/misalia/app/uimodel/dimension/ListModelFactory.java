/*
 * Each create call ignores its key and returns a new CachedListModel whose key and contents come
 * from a fresh ListModelSource for the owner.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.CachedListModel;

/**
 * Creates sub-model used for list model caching.
 */
class ListModelFactory implements com.misalia.app.common.model.SubModelFactory {

	final DimensionModel owner;

	ListModelFactory(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.SubModel create(Object key) {
		return new CachedListModel(new ListModelSource(this));
	}

}
