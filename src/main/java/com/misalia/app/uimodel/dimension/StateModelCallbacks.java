/*
 * Connects the item catalog sub-model to the owner: items come from the loaded dimension, or are
 * null without one, and the lock flag follows canSaveTo.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Callbacks for the item catalog sub-model.
 */
class StateModelCallbacks implements com.misalia.app.uimodel.labels2.ItemSource {

	final StateModelFactory factory;

	StateModelCallbacks(StateModelFactory factory) {
		this.factory = factory;
	}

	@Override
	public com.misalia.basis.items.ItemCollection getItems() {
		if (factory.owner.getDimensionData() == null) {
			return null;
		}
		return factory.owner.getDimensionData().getItems();
	}

	@Override
	public boolean isLocked() {
		return factory.owner.canSaveTo();
	}

	@Override
	public void stateChanged() {
		// A fresh token marks the catalog state as changed before listeners are notified.
		factory.owner.stateToken = new Object();
		factory.owner.fireChanged();
	}

}
