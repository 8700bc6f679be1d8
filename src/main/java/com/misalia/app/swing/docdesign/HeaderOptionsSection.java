/*
 * An optional section that builds a HeaderOptionsPanel over the form model's FieldMappingModel,
 * using the owner's frame, settings and context. It is active while the header toggle is selected.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.OptionalSection;
import com.misalia.app.uimodel.documentform.FieldMappingModel;

import javax.swing.JPanel;

class HeaderOptionsSection extends OptionalSection {
	final DesignSplitPanel owner;
	HeaderOptionsSection(DesignSplitPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel buildPanel() {
		FieldMappingModel fieldModel = owner.formModel.
				getFieldMappingModel();
		return new HeaderOptionsPanel(owner.frame, owner.settings,
				owner.context, fieldModel);
	}

	@Override
	protected boolean isActive() {
		return owner.formModel.getHeaderToggle().isSelected();
	}

}
