package com.misalia.app.common.ui;

import java.awt.Container;

import javax.swing.JFrame;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.basis.util.event.ChangeListener;

/**
 * The contributor pane's {@link NavigationPanel}: shows in the container the panel of
 * the first of its factories that is active, with that factory's menu bar on the frame. As a
 * {@link ChangeListener} it hears the changes of the selection state that it is registered with.
 */
public class PanelSwitcher extends NavigationPanel implements ChangeListener {

	public PanelSwitcher(Container container, JFrame frame) {
		super(container, frame);
	}

	/** A factory, tried after the ones added before it. */
	public void addFactory(PanelHandler factory) {
		addSource(factory);
	}
}
