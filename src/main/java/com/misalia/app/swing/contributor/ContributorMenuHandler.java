/*
 * Menu navigator for the Contributor's navigation panel. Its menu bar comes from the owner's
 * window controller, which is assigned before setupWindow attaches content.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ContributorMenuHandler extends DimensionNavigator {

	ContributorMenuHandler(Contributor contributor) {
		super() ;
		this.owner = contributor ;
	}
	
	final Contributor owner ;
	
	/**
	 * Returns false unconditionally, and its panel is an empty JPanel.
	 */
	protected boolean isAvailable() {
		return false;
	}

	protected JMenuBar createMenuBar(final JPanel panel) {
		return this.owner.windowController.createMenuBar();
	}

	protected JPanel createPanel() {
		return new JPanel();
	}

}
