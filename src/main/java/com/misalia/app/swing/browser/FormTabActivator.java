package com.misalia.app.swing.browser;

/**
 * Page of the north area providing the form selection panel while the form model is not read-only.
 */
class FormTabActivator extends PanelActivatorBase {
	final BrowserPanel owner2;

	FormTabActivator(BrowserPanel owner) {
		super(owner);
		this.owner2 = owner;
	}

	@Override
	protected FormSelectionPanel createContentPanel() {
		return new FormTabPanel(owner2.frame, owner2.model, owner2.captionFactory, owner2.settings);
	}

	@Override
	boolean isContentEnabled() {
		return !owner2.model.getFormGadgets().isReadOnly();
	}
}
