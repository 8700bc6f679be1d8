/*
 * Form mode tab: clears the owner's report flag and builds a ComparePanel. It reports the mode
 * active while the edition form is unmodified.
 */
package com.misalia.app.swing.browser;

class FormModeTab extends ModeTab {
	final BrowserPanel owner;

	FormModeTab(BrowserPanel owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	AbstractBrowserPanel createModePanel() {
		owner.reportMode = false;
		return new ComparePanel(owner.frame,
			owner.uiModel, owner.translatorFactory,
			owner.translator);
	}

	@Override
	boolean isModeActive() {
		return !owner.uiModel.getEditionForm().isModified();
	}
}
