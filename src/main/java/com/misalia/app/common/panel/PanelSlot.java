package com.misalia.app.common.panel;

import java.awt.Container;

import javax.swing.JFrame;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.ui.NavigationPanel;

/**
 * A region of a container that shows the panel of its first active page ({@link NavigationPanel},
 * over the PanelManager).
 */
public class PanelSlot extends NavigationPanel implements com.misalia.basis.util.veto.VetoListener {

	public PanelSlot(Container container, JFrame frame, String constraint) {
		super(container, frame, constraint);
	}

	public void addSlot(PanelHandler page) {
		addSource(page);
	}

	public void addSlotListener(PanelHandler page) {
		addSource(page);
	}

	/** The page that supplies the menu bar when the shown page has none. */
	public void setMenuBarSource(PanelHandler page) {
		setDefaultSource(page);
	}
}
