/*
 * Lets the table sub-model read the owner's dimension data, the panel's format and a lock flag,
 * going through the factory's owner on every call so each read sees what is currently loaded.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Provider for the table sub-model.
 */
class ContextProvider implements DimensionEditorContext {

	final ContextModelFactory factory;

	ContextProvider(ContextModelFactory factory) {
		this.factory = factory;
	}

	@Override
	public com.misalia.app.common.dimension.DimensionData getDimension() {
		if (factory.owner.getDimensionData() == null) {
			return null;
		}
		return factory.owner.getDimensionData();
	}

	@Override
	public com.misalia.app.common.dimension.definition.DimensionFormat getFormat() {
		return factory.owner.getMetrics();
	}

	@Override
	public boolean isLocked() {
		return factory.owner.canLoadFrom();
	}

}
