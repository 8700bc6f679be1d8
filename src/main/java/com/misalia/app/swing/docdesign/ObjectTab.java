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
		this.owner = null;
	}

	/** The design view's column or row page (in the DesignSplitPanel). */
	final DesignSplitPanel owner;

	/** The column or row spec that the design view's page was built for. */
	private com.misalia.app.common.spec.AxisElementSpec lastDocument;

	ObjectTab(DesignSplitPanel owner) {
		super();
		this.formPanel = null;
		this.owner = owner;
	}
	@Override
	protected JPanel createPanel() {
		if (this.owner != null) {
			com.misalia.app.uimodel.documentform.DocumentSettingsPanel editor = this.owner.formModel.createAxisSpecEditor();
			// Records the spec this panel was built from, so isOutdated can detect when it is replaced.
			this.lastDocument = this.owner.formModel.getAxisElementSpec();
			return new ColumnRowSpecPanel(this.owner.frame, this.owner.settings, this.owner.context, editor, this.owner.selectedTarget);
		}
		SettingsModel model = this.formPanel.model.createColumnRowEditor();
		// The axis spec in use when the panel was built is kept so isOutdated can detect a change.
		this.snapshot = this.formPanel.model.getAxisSpec();
		return new ItemDesignPanel(this.formPanel.frame, 
				this.formPanel.context, this.formPanel.session,
				model, this.formPanel.objectSelector);
	}
	
	@Override
	protected boolean isOutdated() {
		if (this.owner != null) {
			return this.owner.formModel.getAxisElementSpec() != this.lastDocument;
		}
		// Reference comparison: a new spec object counts as outdated even if its content is equal.
		// Before the first createPanel the snapshot is null.
		return this.formPanel.model.getAxisSpec() != this.snapshot;
	}
	
	@Override
	protected boolean isApplicable() {
		if (this.owner != null) {
			return this.owner.formModel.isColumnRowSpec();
		}
		// Applies only while the model reports an axis center spec.
		return this.formPanel.model.isAxisCenterSpec();
	}
}
