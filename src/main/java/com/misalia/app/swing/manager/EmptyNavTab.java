package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Fallback tab page that is visible for every selection, shows an empty JPanel and offers the
 * manager's design menu bar.
 */
class EmptyNavTab extends TabPage {
	
	/** Surrounding instance */
	final Manager manager;
	
	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	EmptyNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		return this.manager.createDesignMenuBar();
	}
	
	@Override
	protected boolean isVisibleForSelection() {
		// Returning true without checking the selection keeps this page available whatever is
		// selected.
		return true;
	}
	
	@Override
	protected JPanel createPanel() {
		return new JPanel();
	}

}
