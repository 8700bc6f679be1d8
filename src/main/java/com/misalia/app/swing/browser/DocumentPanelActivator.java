/*
 * A center-area page that builds a DocumentBrowserPanel from its owner's fields and remembers the
 * active model it was built for. It also builds the owner's menu bar from the panel being shown.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.util.lang.Equality;
import com.misalia.app.engine.model.state.ActiveModel;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.common.mlgadgets.LayoutPanel;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Page of the center area providing the document panel and its menu bar.
 */
class DocumentPanelActivator extends TabPage {
	private ActiveModel model;
	final BrowserPanel owner;

	DocumentPanelActivator(BrowserPanel owner1) {
		this.owner = owner1;
	}

	protected JPanel buildPanel() {
		// Captured so that isCurrent turns false once the model's active model changes.
		model = owner.model.getActiveModel();
		return new DocumentBrowserPanel(owner.frame, owner.model, owner.toolbarFactory, owner.captionFactory, owner.settings);
	}

	protected void onPanelShown(JPanel panel) {
		((DocumentBrowserPanel) panel).detachHolders();
	}

	protected JMenuBar createMenuBar(JPanel contentPage) {
		// The bar is stored on the owner even while hidden, so getMenuBar returns it later; the
		// page itself returns null while menuBarVisible is false.
		owner.menuBar = owner.buildMenuBar(((DocumentBrowserPanel) contentPage));
		if (owner.menuBarVisible) {
			return owner.menuBar;
		}

		return null;
	}

	protected boolean isActive() {
		return owner.model.getActiveModel() != null;
	}

	protected boolean isCurrent() {
		return Equality.equal(owner.model.getActiveModel(), model);
	}

	protected boolean canClose(JPanel previousPanel, Object previousValue, Object previousBackground) {
		return LayoutPanel.confirmClose(previousPanel, owner.toolbarFactory);
	}
}
