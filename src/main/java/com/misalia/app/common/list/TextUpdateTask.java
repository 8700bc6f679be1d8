/*
 * Copies a text component's content into the bound value and fires the refresh target, unless the
 * binding is mid-update or the value already matches the text.
 */
package com.misalia.app.common.list;

import javax.swing.text.JTextComponent;

import com.misalia.framework.ui.binding.BindingNode;

class TextUpdateTask implements Runnable {

	private final JTextComponent component;

	private final BindingNode target;

	private final TextFieldBinding sync;

	public TextUpdateTask(final JTextComponent c, final BindingNode refreshTarget,
			final TextFieldBinding synchronizer) {
		component = c;
		target = refreshTarget;
		sync = synchronizer;
	}

	@Override
	public void run() {
		if (sync.isUpdating()) {
			return;
		}
		if (sync.matches(target, component)) {
			return;
		}
		sync.updateModel(component, target);
		target.fireChanged();
	}
}
