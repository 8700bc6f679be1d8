/*
 * Report mode panel over an edition model. Its layout puts the participant selector row on the
 * west and passes the panel to showPanel, which hangs the page on the model's dispatcher and fires
 * it.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.uimodel.edition.EditionModel;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Report panel with sidebar.
 *
 */
final class SidebarBrowserPanel extends AbstractBrowserPanel {
	 

	SidebarBrowserPanel(JFrame frame,
		EditionModel model, BundleLoader translatorFactory,
		ViewContext translator) {
		super(frame, translatorFactory, translator, model);
		// After super, so the captions, model and dispatcher that the layout reads are set.
		buildLayout();
	}

	private void buildLayout() {


		setLayout(new BorderLayout());
		JPanel sidepane =	createParticipantPanel();
		add(sidepane,BorderLayout.WEST);
		showPanel(this);

	}
	
		
	 
}
