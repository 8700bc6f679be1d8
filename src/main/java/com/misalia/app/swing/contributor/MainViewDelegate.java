package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.GridPanel;
import com.misalia.app.common.view.GridPanelDelegate;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

// Supplies the grid panel, the input checks and the menu bar by
// delegating to the contributor context
class MainViewDelegate extends GridPanelDelegate
{

	// Context this delegate works for
	final ContributorContext owner;


	/**
	 * Constructor
	 */
	MainViewDelegate(ContributorContext controller) {
		owner = controller;
	}


	// Creates the grid panel and hands it to the context
	@Override
	protected JPanel createPanel() {
		GridPanel result = new GridPanel(owner.model.getGridModel());
		// Registers the panel with the context each time one is created, so every call to
		// createPanel adds another panel there.
		owner.addPanel(result);
		return result;
	}


	// Returns true only when the model is neither read-only, locked nor closed
	@Override
	protected boolean isInputAllowed() {
		return !owner.model.isReadOnly() &&
		       !owner.model.isLocked() &&
		       !owner.model.isClosed();
	}


	// Does not perform any validation, so always returns true
	@Override
	protected boolean validateInput(JPanel panelContainingGrid, Object selector, Object value) {
		return true;
	}


	/**
	 * Asks the context for a menu bar on every call; the grid argument is not used.
	 */
	@Override
	protected JMenuBar getMenuBar(JPanel grid) {
		return owner.createMenuBar();
	}

}
