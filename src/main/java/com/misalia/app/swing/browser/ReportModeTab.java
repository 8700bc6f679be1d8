/*
 * Report mode tab: sets the owner's report flag and builds a SidebarBrowserPanel. It reports the
 * mode active exactly while the edition form is modified, the reverse of FormModeTab.
 */
package com.misalia.app.swing.browser;

class ReportModeTab extends ModeTab {
	final BrowserPanel owner;

	ReportModeTab(BrowserPanel owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	AbstractBrowserPanel createModePanel() {
		owner.reportMode = true;
		return new SidebarBrowserPanel(owner.frame,
			owner.uiModel, owner.translatorFactory,
			owner.translator);
	}

	@Override
	boolean isModeActive() {
		return owner.uiModel.getEditionForm().isModified();
	}
}
