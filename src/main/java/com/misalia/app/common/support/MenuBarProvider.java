package com.misalia.app.common.support;

import com.misalia.app.common.view.TabPage;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A page of a screen's panel area that gives the frame its menu bar, with the steps of a
 * {@link TabPage} that the manager pages override: the menu bar for the page's panel, whether
 * the page is given it again when it is kept, and the panel itself.
 */
public abstract class MenuBarProvider extends TabPage {

	@Override
	protected JMenuBar menuBarFor(JPanel panel) {
		return menuBar(panel);
	}

	@Override
	protected boolean hasMenuBar() {
		return isMenuBarEnabled();
	}

	@Override
	protected JPanel createContent() {
		return createBody();
	}

	protected abstract JMenuBar menuBar(JPanel panel);

	protected abstract boolean isMenuBarEnabled();

	protected abstract JPanel createBody();
}
