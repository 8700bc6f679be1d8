package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.SpecNode;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.docspec.SettingsModel;

import javax.swing.JPanel;

class ObjectTab extends DimensionNavigator {
	private SpecNode snapshot;
	final FormDesignPanel formPanel;
	ObjectTab(FormDesignPanel formPanel) {
		super();
		this.formPanel = formPanel;
	}
	@Override
	protected JPanel createPanel() {
		SettingsModel model = this.formPanel.model.createColumnRowEditor();
		// The axis spec in use when the panel was built is kept so isOutdated can detect a change.
		this.snapshot = this.formPanel.model.getAxisSpec();
		return new ItemDesignPanel(this.formPanel.frame, 
				this.formPanel.context, this.formPanel.session,
				model, this.formPanel.objectSelector);
	}
	
	@Override
	protected boolean isOutdated() {
		// Reference comparison: a new spec object counts as outdated even if its content is equal.
		// Before the first createPanel the snapshot is null.
		return this.formPanel.model.getAxisSpec() != this.snapshot;
	}
	
	@Override
	protected boolean isApplicable() {
		// Applies only while the model reports an axis center spec.
		return this.formPanel.model.isAxisCenterSpec();
	}
}
