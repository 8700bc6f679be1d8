package com.misalia.framework.ui.model;

/**
 * Told when the model that it observes changes (its selection, its state, its contents).
 *
 * <p>Implementations override one name of the chain: onSelectionChanged, onStatusChanged, onUpdate,
 * refresh, bindMenu, modelChanged.</p>
 */
public interface SelectionObserver {

	default void onSelectionChanged(final MenuHost host) {
		onStatusChanged(host);
	}

	default void onStatusChanged(final MenuHost host) {
		onUpdate(host);
	}

	default void onUpdate(final MenuHost host) {
		refresh(host);
	}

	default void refresh(final MenuHost host) {
		bindMenu(host);
	}

	default void bindMenu(final MenuHost host) {
		modelChanged(host);
	}

	/** The end of the chain (the parameter table overrides it). */
	default void modelChanged(final MenuHost host) {
	}
}
