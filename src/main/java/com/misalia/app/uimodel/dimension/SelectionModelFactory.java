/*
 * Each create call ignores its key and returns a new PropertyPanelModel for the owner, wired back
 * through fresh PropertyPanelCallbacks on this factory.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Creates the property panel sub-model.
 */
class SelectionModelFactory implements com.misalia.app.common.model.SubModelFactory {

	final DimensionModel owner;

	SelectionModelFactory(DimensionModel owner) {
		this.owner = owner;
	}

	@Override
	public com.misalia.framework.ui.model.SubModel create(Object key) {
		return new com.misalia.app.uimodel.labels2.PropertyPanelModel(owner, new PropertyPanelCallbacks(this));
	}

}
