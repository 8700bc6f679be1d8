/*
 * A page that builds a form selection panel's buttons and records the model's selection at build
 * time. isCurrent turns false as soon as the selection differs from that recorded value, and
 * canClose always allows closing.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.view.TabPage;

import javax.swing.JPanel;

/**
 * Page providing the selection buttons of a form selection panel.
 */
class FormPanelActivator extends TabPage {
	final FormSelectionPanel owner;
	private Object selectedValue;

	FormPanelActivator(FormSelectionPanel owner) {
		this.owner = owner;
	}

	protected JPanel buildPanel() {
		selectedValue = owner.model.getSelection();
		return owner.buildSelectionButtons();
	}

	protected boolean isActive() {
		return owner.model.isReady();
	}

	protected boolean isCurrent() {
		return Equality.equal(selectedValue, owner.model.getSelection());
	}

	protected boolean canClose(JPanel panel, Object attributeValue, Object rendererActive) {
		return true;
	}
}
