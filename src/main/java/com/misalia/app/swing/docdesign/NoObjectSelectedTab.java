/*
 * Builds the page shown while no object is selected: a message panel from the
 * "msg.no.object.selected" key, taken from whichever of the two owners the constructor supplied,
 * and it reports itself applicable in every case.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class NoObjectSelectedTab extends DimensionNavigator {
	final FormDesignPanel formPanel;
	NoObjectSelectedTab(FormDesignPanel formPanel) {
		super();
		this.formPanel = formPanel;
		this.owner = null;
	}

	/** The design view's page shown while nothing is selected (in the DesignSplitPanel). */
	final DesignSplitPanel owner;

	NoObjectSelectedTab(DesignSplitPanel owner) {
		super();
		this.formPanel = null;
		this.owner = owner;
	}
	@Override
	protected JPanel createPanel() {
		// Each constructor sets exactly one of owner and formPanel and leaves the other null, so
		// this check picks the one that was given.
		if (this.owner != null) {
			return this.owner.createMessagePanel("msg.no.object.selected");
		}
		return this.formPanel.createMessagePanel("msg.no.object.selected");
	}
	
	@Override
	protected boolean isApplicable() {
		return true;
	}
}
