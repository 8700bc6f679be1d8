/*
 * A template for north-area pages. buildPanel records the active model, lets the subclass create
 * the panel, gives it an etched border, queues refreshLater when the owner is enabled, and
 * registers the panel with the owner. A page is active only while the model is ready and
 * isContentEnabled holds.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.util.lang.Equality;
import com.misalia.app.engine.model.state.ActiveModel;
import com.misalia.app.common.view.TabPage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Base for pages of the north area that build a form selection panel.
 */
abstract class PanelActivatorBase extends TabPage {
	final BrowserPanel owner;
	private ActiveModel activeModel;

	PanelActivatorBase(BrowserPanel owner) {
		this.owner = owner;
	}

	protected final JPanel buildPanel() {
		activeModel = owner.model.getActiveModel();

		FormSelectionPanel panel = createContentPanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		if (owner.enabled) {
			panel.refreshLater();
		}

		// Registering the panel makes BrowserPanel.refreshActivePanel target this newest panel.
		owner.setActivePanel(panel);
		return panel;
	}

	protected abstract FormSelectionPanel createContentPanel();

	protected final boolean isActive() {
		return owner.model.isReady() && isContentEnabled();
	}

	abstract boolean isContentEnabled();

	protected final boolean isCurrent() {
		return Equality.equal(activeModel, owner.model.getActiveModel());
	}
}
