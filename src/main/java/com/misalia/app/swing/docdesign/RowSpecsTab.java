/*
 * Builds a TriggerPanel from the owner's frame, context, session and trigger model, and applies
 * only while the design model's trigger node is selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class RowSpecsTab extends DimensionNavigator {

	final FormDesignPanel owner;
	
	RowSpecsTab(final FormDesignPanel owner){
		this.owner = owner;
	}
	
	@Override
	protected JPanel createPanel() {
		return new TriggerPanel(owner.frame, owner.context, owner.session, owner.model.getTriggerModel());
	}

	@Override
	protected boolean isApplicable() {
		return owner.model.getTriggerNode().isSelected();
	}
}
