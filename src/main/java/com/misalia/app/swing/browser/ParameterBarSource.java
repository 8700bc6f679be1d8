package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

/**
 * The page of a browser panel's center: the bar of the form button and one button per edition
 * parameter. It is rebuilt on each refresh, so the buttons follow the parameter count.
 */
class ParameterBarSource extends DimensionNavigator {

	final AbstractBrowserPanel owner;

	ParameterBarSource(AbstractBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createContent() {
		return owner.createParameterBar();
	}

	@Override
	protected boolean isApplicable() {
		return true;
	}

	@Override
	protected boolean isSticky() {
		return true;
	}
}
