package com.misalia.app.swing.browser;

import java.awt.Component;

/**
 * The components that a tool bar's model works on. Subclasses read them fresh on each call, so
 * the model follows the tool bar that is shown now.
 */
public abstract class ComponentCollector {

	protected ComponentCollector() {
	}

	/** The components of the tool bar, as they stand now. */
	protected abstract Component[] collectComponents();
}
