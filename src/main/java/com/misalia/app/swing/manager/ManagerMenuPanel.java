/*
 * A navigator whose menu bar comes from the manager's design menu bar and whose content area
 * starts as an empty BorderLayout panel. hasMenuBar returns true, so the navigator always reports
 * having a menu bar.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.ui.DimensionNavigator;

import java.awt.BorderLayout;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ManagerMenuPanel extends DimensionNavigator {

	final Manager manager;
	
	ManagerMenuPanel(final Manager manager) {
		this.manager = manager;
	}
	
	/**
	 * The parent panel is ignored; the bar is built entirely by the manager.
	 */
	protected JMenuBar createMenuBar(final JPanel parent) {
		return manager.createDesignMenuBar();
	}
	
	protected JPanel createContentPanel() {
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		return panel;
	}

	@Override
	protected boolean hasMenuBar() {
		return true;
	}
}
