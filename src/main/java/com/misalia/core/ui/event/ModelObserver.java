package com.misalia.core.ui.event;

/**
 * A view that follows a model: the model asks whether the view handles a change's key, and around
 * each change it tells the view before, to bring itself up to date, and after.
 */
public interface ModelObserver {

	/** Whether the view reacts to changes under the key. */
	boolean handles(Object eventKey);

	void beforeUpdate();

	void update();

	void afterUpdate();
}
