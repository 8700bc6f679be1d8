package com.misalia.app.common.framework;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The actions of one window, held as fields of a subclass beside what they act on. The group is
 * the binding node that the window's button bar binds the actions under.
 */
public abstract class ActionGroup implements BindingNode {

	protected ActionGroup() {
	}
}
