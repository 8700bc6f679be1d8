package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The page of the browser panel's center area: the document browser of the edition's request,
 * with its menu bar, once a form and a point of view are chosen.
 */
class ModePanelSource extends DimensionNavigator {

	final BrowserPanel owner;

	ModePanelSource(BrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createContent() {
		return new DocumentBrowserPanel(owner.frame, owner.uiModel,
			owner.gadgetFactory, owner.translatorFactory, owner.translator);
	}

	/**
	 * The bar is built for this document and kept on the owner even while the menu is hidden, so
	 * a later getMenuBar returns it.
	 */
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		owner.menuBar = owner.createMenuBar((DocumentBrowserPanel) panel);
		return owner.menuVisible ? owner.menuBar : null;
	}

	@Override
	protected boolean isApplicable() {
		return owner.uiModel.hasRequest();
	}

	@Override
	protected void release(JPanel panel) {
		((DocumentBrowserPanel) panel).clearPanels();
	}
}
