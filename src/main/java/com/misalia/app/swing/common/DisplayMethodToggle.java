/*
 * Boolean binding that selects one display method in the manager. It reads as selected while the
 * manager's method is this one, and it is disabled while the settings are locked.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Toggle for choosing one of several display methods.
 */
public final class DisplayMethodToggle implements BooleanBinding {

	private final JFrame				frame;
	private final PropertyOwner			settings;
	private final DisplayMethodManager	manager;
	private final DisplayMethod		method;

	public DisplayMethodToggle(JFrame frame, PropertyOwner settings, DisplayMethodManager manager,
			DisplayMethod method) {
		this.frame = frame;
		this.settings = settings;
		this.manager = manager;
		this.method = method;
	}

	/** Return whether the toggle can be used. */
	public boolean isEnabled() {
		if (settings.isLocked()) {
			return false;
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSelected() {
		return manager.getDisplayMethod() == method;
	}

	/** {@inheritDoc} */
	@Override
	public void setSelected(boolean v) {
		// Deselecting does nothing: a toggle turns off only when another toggle selects its own
		// method.
		if (!v) {
			return;
		}
		manager.setDisplayMethod(method);
		// Repaints the whole frame so that components already on screen redraw with the new
		// renderer.
		frame.getRootPane().repaint();
	}
}
