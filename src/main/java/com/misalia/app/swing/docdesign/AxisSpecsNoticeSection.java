/*
 * An optional section that shows a notice panel, built by the owner from a fixed message key, and
 * is active while the form model reports the notice as visible.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.OptionalSection;

import javax.swing.JPanel;

class AxisSpecsNoticeSection extends OptionalSection {
	final DesignSplitPanel owner;
	AxisSpecsNoticeSection(DesignSplitPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel buildPanel() {
		return owner.createMessagePanel("msg.axis.specs.do.not.have.properties");
	}

	@Override
	protected boolean isActive() {
		return owner.formModel.isNoticeVisible();
	}

}
