package com.misalia.app.swing.browser;

import com.misalia.app.common.view.TabPage;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Default page of the center area; supplies the menu bar while it is visible.
 */
class MenuBarActivator extends TabPage {
	final BrowserPanel owner;

	MenuBarActivator(BrowserPanel owner) {
		this.owner = owner;
	}

	/**
	 * Creates a new bar on every call while visible. When hidden, it returns null.
	 */
	protected JMenuBar createMenuBar(JPanel contentPage) {
		if (owner.menuBarVisible) {
			return owner.menuFactory.createMenuBar();
		}

		return null;
	}

	/**
	 * Always active, so the center area keeps this page when no document page applies.
	 */
	protected boolean isActive() {
		return true;
	}
}
