package com.misalia.app.common.mlgadgets;

import javax.swing.JPanel;

/**
 * The window that a program's pages are built in, as the pages take it ({@link PanelHost}): a
 * page with unsaved input asks in it whether it is kept.
 */
public interface GadgetContext extends ViewContext {

	/**
	 * Whether a page shown in the window is kept as it is rather than built again: it holds unsaved
	 * input that the user does not give up.
	 */
	boolean keepsPage(JPanel page);
}
