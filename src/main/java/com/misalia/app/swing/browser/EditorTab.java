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

	/** The browser tabs, whose editor panel the tab shows instead; null under a BrowserPanel. */
	BrowserTabs tabs;

	EditorTab(final BrowserTabs tabs) {
		super();
		this.owner = null;
		this.tabs = tabs;
	}

	@Override
	protected JPanel createPanel() {
		return tabs != null ? tabs.createEditorPanel() : owner.createEditorPanel();
	}

	@Override
	protected boolean isEnabled() {
		// Under the browser tabs, shown whenever the editor does not compare.
		if (tabs != null) return !tabs.browserModel.getEditorModel().isComparing();
		return !owner.uiModel.getFormGadget().isEmpty();
	}

}
