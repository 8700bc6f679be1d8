/*
 * Provides the design view's export specs tab, which applies only while the export spec node is
 * selected; each createPanel call builds a new ExportSpecPanel over the design model's export spec
 * model.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.docspec.OptionsModel;

import javax.swing.JPanel;

class ExportSpecsTab extends DimensionNavigator {

	final FormDesignPanel owner;

	ExportSpecsTab(final FormDesignPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		
		final OptionsModel exportSpecsModel = owner.model.getExportSpecModel();
		
		return new ExportSpecPanel(owner.frame, owner.context, owner.session, exportSpecsModel);
	}

	@Override
	protected boolean isApplicable() {
		return owner.model.getExportSpecNode().isSelected();
	}

}
