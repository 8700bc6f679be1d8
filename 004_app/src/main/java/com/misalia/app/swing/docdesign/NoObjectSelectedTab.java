package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class NoObjectSelectedTab extends DimensionNavigator {
	final FormDesignPanel formPanel;
	NoObjectSelectedTab(FormDesignPanel formPanel) {
		super();
		this.formPanel = formPanel;
	}
	@Override
	protected JPanel createPanel() {
		return this.formPanel.createMessagePanel("msg.no.object.selected");
	}
	
	@Override
	protected boolean isApplicable() {
		return true;
	}
}
