/*
 * Feeds the cached tree sub-model: the key is the owner's current dimension data, and the model is
 * null without data, otherwise a new buildTreeView tree with a TreeChangeListener attached.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.TreeModelProvider;

/**
 * Callbacks for the cached tree sub-model.
 */
class ValueModelCallbacks implements TreeModelProvider {

	final ValueModelFactory factory;

	ValueModelCallbacks(ValueModelFactory factory) {
		this.factory = factory;
	}

	public Object getKey() {
		return factory.owner.getDimensionData();
	}

	public com.misalia.app.common.list.ObservableTreeModel createModel() {
		if (factory.owner.getDimensionData() == null) {
			return null;
		}
		return factory.owner.buildTreeView();
	}

}
