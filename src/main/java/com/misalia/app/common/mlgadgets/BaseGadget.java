package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The base of a window's content panels ({@link BasePanel}): the editor panels, the
 * notice and document panels. A panel tells its title, whether it holds input that is not saved
 * and whether it may be closed.
 */
public abstract class BaseGadget extends BasePanel {

	/** What the panel's observers are told through when its content is to be shown anew. */
	protected final com.misalia.framework.ui.model.SelectionSubject selectionSubject =
			new com.misalia.framework.ui.model.SelectionSubject();

	/** The panel's content; a panel that lays itself out has none of its own. */
	protected JComponent createContent() {
		return new JPanel();
	}

	/** Whether the panel holds input that is not saved yet. */
	public boolean isDirty() {
		return false;
	}

	/** Whether the panel may be closed now: not while it holds unsaved input. */
	public boolean canClose() {
		return !isDirty();
	}

	public String getTitle() {
		return getDocumentTitle();
	}

	/** Stops the panel from following its model; a panel that follows nothing does nothing. */
	public void detach() {
	}

	/**
	 * Whether the panel may take over its input: it still stands, enabled, in an open window
	 * (host is the title of that window).
	 */
	public static boolean isAllowed(final Component panel, final DialogTitle host) {
		return panel.isEnabled() && panel.isDisplayable();
	}

	/** Whether the panel is on the screen now (gadgets: the owner's panels, not consulted). */
	public static boolean isPanelShowing(final Component panel, final Object gadgets) {
		return panel.isShowing();
	}

	/** Whether the panel is visible (the contributor tab; title: that of its window, not consulted). */
	public static boolean isPanelVisible(final Component panel, final DialogTitle title) {
		return panel.isVisible();
	}
}
