/*
 * Shows only a fixed message panel, built by the owning FormDesignPanel from a caption key, and
 * applies whenever the design model has an axis spec selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JPanel;

class AxisSpecsEmptyTab extends DimensionNavigator {
	
	final FormDesignPanel owner;
	
	AxisSpecsEmptyTab(final FormDesignPanel owner){
		this.owner = owner;
	}
	
	@Override
	protected JPanel createPanel() {
		
		return owner.createMessagePanel("msg.axis.specs.do.not.have.properties");
	}

	@Override
	protected boolean isApplicable() {
		return owner.model.isAxisSpecSelected();
	}

}
