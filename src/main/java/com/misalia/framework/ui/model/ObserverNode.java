package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * Hangs an observer in the binding tree under its model, so the model's changes reach it.
 */
final class ObserverNode implements BindingNode {

	private final MenuHost host;

	private final SelectionObserver observer;

	ObserverNode(final MenuHost host, final SelectionObserver observer) {
		this.host = host;
		this.observer = observer;
	}

	@Override
	public void synchronize() {
		observer.onSelectionChanged(host);
	}
}
