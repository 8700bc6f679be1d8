/*
 * Settings card for column and row specs, applicable when the model reports a column/row spec. It
 * builds a ColumnRowSpecPanel from a fresh axis spec editor and remembers which spec it was built
 * for.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;
import com.misalia.app.common.document.AxisElementSpec;
import com.misalia.app.uimodel.documentform.DocumentSettingsPanel;

import javax.swing.JPanel;

/**
 * 項目タブ
 *
 */
class ObjectTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * 列行設定インスタンス
	 */
	private AxisElementSpec lastDocument;

	ObjectTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final DocumentSettingsPanel model = this.owner.formModel.createAxisSpecEditor();
		// isStale compares against this reference with !=, so any different AxisElementSpec
		// instance marks the panel stale, even an equal one.
		this.lastDocument = this.owner.formModel.getAxisElementSpec();
		return new ColumnRowSpecPanel(this.owner.frame, this.owner.settings, this.owner.context, model, this.owner.selectedTarget);
	}

	@Override
	protected boolean isStale() {
		return this.owner.formModel.getAxisElementSpec() != this.lastDocument;
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.isColumnRowSpec();
	}
}
