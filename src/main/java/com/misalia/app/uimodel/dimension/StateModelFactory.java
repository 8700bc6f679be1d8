/*
 * Each create call ignores its key and returns a new ItemCatalog for the owner, which reads items
 * and lock state through fresh StateModelCallbacks.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Creates the item catalog sub-model.
 */
class StateModelFactory implements com.misalia.app.common.model.SubModelFactory {

	final DimensionModel owner;

	StateModelFactory(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.SubModel create(Object key) {
		return new com.misalia.app.uimodel.labels2.ItemCatalog(owner, new StateModelCallbacks(this));
	}

}
