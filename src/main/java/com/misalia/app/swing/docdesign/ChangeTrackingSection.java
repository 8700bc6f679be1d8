/*
 * An optional section holding a LoopSpecPanel built from the owner's fields, shown while change
 * tracking is enabled.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.DesignDocument;
import com.misalia.app.common.binding.OptionalSection;
import com.misalia.app.uimodel.documentform.OptionsPanel;

import javax.swing.JPanel;

class ChangeTrackingSection extends OptionalSection {
	private DesignDocument previousDocument;
	final DesignSplitPanel owner;
	ChangeTrackingSection(DesignSplitPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JPanel buildPanel() {
		OptionsPanel optionsModel = owner.formModel.getOptionsPanel();
		// The document is remembered at build time so that isChanged can tell when the form model
		// has moved on to another document.
		previousDocument = owner.formModel.getDocument();
		return new LoopSpecPanel(owner.frame, owner.settings,
				owner.context, optionsModel,
				owner.selectedTarget,
				owner.expressionConfig);
	}
	
	@Override
	protected boolean isChanged() {
		DesignDocument currentDocument = owner.formModel.getDocument();
		// The comparison is by identity, so any other object counts as a change. Before the first
		// build previousDocument is null, so any non-null document counts as changed.
		return currentDocument != previousDocument;
	}

	@Override
	protected boolean isActive() {
		return owner.formModel.isChangeTrackingEnabled();
	}

}
