package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

/**
 * Enabled only when the form gadget is not empty, the opposite of ViewerTab.
 */
class EditorTab extends TabPanelSource {

	final BrowserPanel owner;

	EditorTab(final BrowserPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return owner.createEditorPanel();
	}

	@Override
	protected boolean isEnabled() {
		return !owner.uiModel.getFormGadget().isEmpty();
	}

}
