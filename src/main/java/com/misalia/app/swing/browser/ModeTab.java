package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A page of the browser panel's north area: the panel of one mode (form or report), shown while
 * the edition form is in that mode. The panel built last is the one that refreshCurrentMode
 * refreshes.
 */
abstract class ModeTab extends DimensionNavigator {

	final BrowserPanel owner;

	ModeTab(BrowserPanel owner) {
		this.owner = owner;
	}

	abstract AbstractBrowserPanel createModePanel();

	abstract boolean isModeActive();

	@Override
	protected JPanel createContent() {
		AbstractBrowserPanel panel = createModePanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		owner.setCurrentMode(panel);
		return panel;
	}

	@Override
	protected boolean isApplicable() {
		return isModeActive();
	}
}
