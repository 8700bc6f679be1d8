package com.misalia.app.common.nav;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.list.PanelManager;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows, in a container, the panel of the page that is active now (a {@link PanelManager} under
 * the pages' names): a navigator's selection bus tells it of each change, and it asks its pages
 * again. The default page is shown while no other page is active.
 */
public class PageSwitcher implements ChangeListener {

	private final PanelManager pages;

	public PageSwitcher(Container container, JFrame frame) {
		this.pages = new PanelManager(container, frame);
	}

	public PageSwitcher(Container container, JFrame frame, String constraint) {
		this.pages = new PanelManager(container, frame, constraint);
	}

	public PageSwitcher(Container container, Container host, JFrame frame, String constraint) {
		this.pages = new PanelManager(container, host, frame, constraint);
	}

	/** The page shown while no other is active; set once. */
	public void setDefaultPage(PanelHandler page) {
		this.pages.setDefaultManager(page);
	}

	public void addPage(PanelHandler page) {
		this.pages.addManager(page);
	}

	/** Shows the panel of the page that is active now. */
	public void activate() {
		this.pages.refresh();
	}

	/** Whether the page shown refuses the new selection (a Pair of the event and its object). */
	public boolean isPanelUpdateNeeded(Object change) {
		return this.pages.isPanelUpdateNeeded(change);
	}

	public void close() {
		this.pages.close();
	}

	/** The selection changed: the active page may be another one. */
	@Override
	public void stateChanged(ChangeEvent event) {
		activate();
	}
}
