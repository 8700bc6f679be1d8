/*
 * Supplies the parameter tab: a ParameterSpecPanel over the model's parameter presenter, the only
 * tab here that also passes the owning panel's container; it is enabled only while the parameter
 * state is active.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

import lombok.val;

class ParameterSpecTab extends DimensionNavigator {
	ParameterSpecTab(FormDesignPanel panel) {
		super();
		this.panel = panel;
	}
	final FormDesignPanel panel;

	@Override
	protected JPanel createPanel() {
		val model = this.panel.model.getParameterPresenter();
		return new ParameterSpecPanel(this.panel.frame, this.panel.container, this.panel.context, this.panel.session, model);
	}

	@Override
	protected boolean isEnabled() {
		return panel.model.getParameterState().isActive();
	}
}
