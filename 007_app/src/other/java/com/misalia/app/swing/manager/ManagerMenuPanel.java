/*
 * Supplies the manager's main window content. The menu bar comes from the manager and the top
 * panel argument is ignored. The body is an empty BorderLayout panel, and the content always
 * reports itself available.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.ContentProvider;

import java.awt.BorderLayout;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class ManagerMenuPanel extends ContentProvider {

	final Manager manager;

	ManagerMenuPanel(Manager manager) {
		super();
		this.manager = manager;
	}

	@Override
	protected JMenuBar createMenuBar(JPanel topPanel) {
		return manager.createMainMenuBar();
	}

	@Override
	protected JPanel createPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		return panel;
	}

	@Override
	protected boolean isAvailable() {
		return true;
	}
}
