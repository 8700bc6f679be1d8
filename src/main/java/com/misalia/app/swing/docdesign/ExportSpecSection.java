/*
 * An optional section wrapping an ExportSpecPanel over the form model's OptionsModel. It is active
 * while the export toggle is selected, and the toggle is read on each isActive call.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.OptionalSection;
import com.misalia.app.uimodel.documentform.OptionsModel;

import javax.swing.JPanel;

class ExportSpecSection extends OptionalSection {
	final DesignSplitPanel owner;
	ExportSpecSection(DesignSplitPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel buildPanel() {
		OptionsModel optionsModel = owner.formModel.getOptionsModel();
		return new ExportSpecPanel(optionsModel);
	}

	@Override
	protected boolean isActive() {
		return owner.formModel.getExportToggle().isSelected();
	}

}
