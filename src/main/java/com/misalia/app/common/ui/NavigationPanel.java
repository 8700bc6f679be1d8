package com.misalia.app.common.ui;

import java.awt.Container;

import javax.swing.JFrame;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.list.PanelManager;
import com.misalia.basis.support.veto.Vetoable;
import com.misalia.basis.util.ui.Controller;

/**
 * The screens' {@link PanelManager}: it shows, in a region of the container, the panel
 * of the first of its pages that is active (else the default page's), with that page's menu bar
 * on the frame. The pages are {@link PanelHandler}s (TabPage, TabPanelSource).
 */
public class NavigationPanel implements Controller, Vetoable {

	private final PanelManager manager;

	public NavigationPanel(Container container, JFrame frame) {
		this.manager = new PanelManager(container, frame);
	}

	/** The page's panel goes in the container's region named by constraint. */
	public NavigationPanel(Container container, JFrame frame, String constraint) {
		this.manager = new PanelManager(container, frame, constraint);
	}

	/** The page's panel goes in the container's region named by constraint; host is laid out again. */
	public NavigationPanel(Container container, Container host, JFrame frame, String constraint) {
		this.manager = new PanelManager(container, host, frame, constraint);
	}

	/** A page, tried after the ones added before it. */
	public void addSource(PanelHandler page) {
		manager.addManager(page);
	}

	public void addEntry(PanelHandler page) {
		manager.addManager(page);
	}

	public void addActivator(PanelHandler page) {
		manager.addManager(page);
	}

	public void addProvider(PanelHandler page) {
		manager.addManager(page);
	}

	public void addView(PanelHandler page) {
		manager.addManager(page);
	}

	/** The page shown when none is active. */
	public void setDefaultSource(PanelHandler page) {
		manager.setDefaultManager(page);
	}

	public void setEmptyEntry(PanelHandler page) {
		manager.setDefaultManager(page);
	}

	public void setPanelProvider(PanelHandler page) {
		manager.setDefaultManager(page);
	}

	/** Sets the default page: the contributor window's menu page. */
	public void setMenuNavigator(PanelHandler page) {
		manager.setDefaultManager(page);
	}

	/** Adds a page: the contributor window's content page. */
	public void setContentNavigator(PanelHandler page) {
		manager.addManager(page);
	}

	/** Shows the panel of the page that is active now. */
	public void refresh() {
		manager.refresh();
	}

	public void update() {
		manager.refresh();
	}

	public void start() {
		manager.refresh();
	}

	/** Whether the shown page rejects the new model and value (a Pair of them, or null). */
	public boolean isPanelUpdateNeeded(Object params) {
		return manager.isPanelUpdateNeeded(params);
	}

	/** Takes the shown panel away; later refreshes are ignored. */
	public void close() {
		manager.close();
	}

	/** A veto chain's listener: a change is vetoed where the shown page rejects it. */
	@Override
	public boolean vetoes(Object params) {
		return isPanelUpdateNeeded(params);
	}

	/** Dropped from a veto chain: the shown panel goes away. */
	@Override
	public void dispose() {
		close();
	}
}
