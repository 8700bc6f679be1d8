/*
 * Content navigator for the Contributor's navigation panel: it is available once the presenter
 * reports content ready, and its panel is the owner's tab panel.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class ContributorContentHandler extends DimensionNavigator {

	ContributorContentHandler(Contributor contributor) {
		super() ;
		this.owner = contributor ;
	}
	
	final Contributor owner ;
	
	protected boolean isAvailable() {
		return this.owner.presenter.isContentReady() ;	
	}

	protected JPanel createPanel() {
		return this.owner.createTabPanel() ;
	}	
	
	
}
