package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

/**
 * The base of a window's content panels (the contributor's status list and workspace, the notice
 * panels): a panel with the title of the document that it shows.
 */
public abstract class BasePanel extends JPanel {

	/** The title of the document that the panel shows; the panel's name unless it has its own. */
	public String getDocumentTitle() {
		return getName();
	}
}
