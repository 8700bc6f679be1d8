/*
 * An optional section that builds a ColumnSpecPanel from the form model's column options. It is
 * active while the column toggle is selected, and the toggle is read afresh on each isActive call.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.OptionalSection;

import javax.swing.JPanel;

class ColumnOptionsSection extends OptionalSection {
	final DesignSplitPanel owner;
	ColumnOptionsSection(DesignSplitPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel buildPanel() {
		return new ColumnSpecPanel(owner.frame, owner.settings,
				owner.context, owner.formModel.getColumnOptions());
	}

	@Override
	protected boolean isActive() {
		return owner.formModel.getColumnToggle().isSelected();
	}

}
