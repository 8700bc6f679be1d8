package com.misalia.app.common.ui;

import javax.swing.JPanel;

import com.misalia.app.common.view.TabPage;

/**
 * A page of a screen's panel area ({@link TabPage}, a PanelManager's handler).
 */
public abstract class TabPanelSource extends TabPage {

	/** Builds the page's panel (createPanel by default). */
	protected JPanel buildPanel() {
		return createPanel();
	}
}
