/*
 * Each create call ignores its key and returns a new DimensionListModel wired to the owner through
 * a fresh ContextProvider.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Creates the table sub-model.
 */
class ContextModelFactory implements com.misalia.app.common.model.SubModelFactory {

	final DimensionModel owner;

	ContextModelFactory(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.SubModel create(Object key) {
		return new DimensionListModel(owner, new ContextProvider(this));
	}

}
