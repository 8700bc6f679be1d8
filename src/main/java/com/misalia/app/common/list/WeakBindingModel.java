/*
 * Refreshes one component from a binding value through a BindingUpdater. The target, the component
 * and the updater are all held weakly, so this node keeps none of them alive and stops acting once
 * any of them is collected. The strong references live elsewhere, such as in the client properties
 * that UiModelBinder sets.
 */
package com.misalia.app.common.list;

import java.awt.Component;
import java.lang.ref.WeakReference;

import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;
import com.misalia.framework.ui.binding.BindingUpdater;

public final class WeakBindingModel implements BindingNode, com.misalia.app.common.binding.Binding {

	private final WeakReference<BindingNode> targetRef;

	private final WeakReference<Component> componentRef;

	private final WeakReference<BindingUpdater> updaterRef;

	public WeakBindingModel(final BindingNode refreshTarget,
			final Component component,
			final BindingUpdater updater) {
		this.targetRef = new WeakReference<BindingNode>(refreshTarget);
		this.componentRef = new WeakReference<Component>(component);
		this.updaterRef = new WeakReference<BindingUpdater>(updater);
	}

	/** The model that this node is registered on synchronizes its dependents: this node refreshes. */
	@Override
	public void synchronize() {
		refresh();
	}

	@Override
	public void refresh() {
		final BindingNode target = targetRef.get();
		final Component component = componentRef.get();
		final BindingUpdater updater = updaterRef.get();
		if (target == null || component == null || updater == null) {
			return;
		}
		// An update in progress is left alone, and a view that already matches is not rewritten,
		// so updateView runs only on a real difference.
		if (updater.isUpdating()) {
			return;
		}
		if (updater.matches(target, component)) {
			return;
		}
		updater.updateView(target, component);
	}

	/**
	 * Leaf node: attaching a parent, adding children and firing changes are unsupported and throw.
	 */
	public void attachParent(final BindingOwner parent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addChild(final BindingNode child) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fireChanged() {
		throw new UnsupportedOperationException();
	}

}
