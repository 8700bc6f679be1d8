package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that menus, toolbars and tables are bound to: it tells its observers and the models
 * that listen to it when it changes, and is told when it becomes the active model and when it
 * stops being it.
 */
public interface MenuHost extends BindingNode {

	/** Adds an observer that is told of each change of this model, and at once. */
	default void addObserver(final SelectionObserver observer) {
		addChild(new ObserverNode(this, observer));
	}

	/** Adds a model that is brought up to date on each change of this model. */
	default void addModelListener(final MenuHost listener) {
		addChild(listener);
	}

	/** Called when this model becomes the one that the window shows. */
	default void onActivate() {
	}

	/** Called when another model takes this one's place. */
	default void onDeactivate() {
	}
}
