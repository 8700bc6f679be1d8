package com.misalia.app.common.framework;

import com.misalia.framework.ui.binding.BindingNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The actions of one window, held as fields of a subclass beside what they act on. The group is
 * the binding node that the window's button bar binds the actions under: each bound button is a
 * dependent, brought up to date when it joins and whenever the group changes.
 */
public abstract class ActionGroup implements BindingNode {

	private final List<BindingNode> dependents = new CopyOnWriteArrayList<BindingNode>();

	protected ActionGroup() {
	}

	@Override
	public void addDependent(BindingNode child) {
		dependents.add(child);
		child.synchronize();
	}

	@Override
	public void notifyChanged() {
		for (BindingNode dependent : dependents) {
			dependent.synchronize();
		}
	}
}
