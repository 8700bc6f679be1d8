/*
 * A tab source that shows BrowserPanel's viewer panel, and releases that panel when it is removed.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.TabPanelSource;

import javax.swing.JPanel;

class ViewerTab extends TabPanelSource {

	final BrowserPanel owner;

	ViewerTab(final BrowserPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		return owner.createViewerPanel();
	}

	@Override
	protected boolean isEnabled() {
		// Enabled exactly when the form gadget is empty, the opposite of the editor tab's test
		// under a BrowserPanel.
		return owner.uiModel.getFormGadget().isEmpty();
	}

	@Override
	protected void releasePanel(JPanel content) {
		((CaptionedEditionPanel) content).release();
	}
}
