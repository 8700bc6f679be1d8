/*
 * Settings card for cell specs, applicable when the model has a cell spec. It builds a
 * CellSpecPanel from a fresh cell spec editor and records the slot key that panel was built for.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SettingsCard;
import com.misalia.app.common.document.CellSpecKey;
import com.misalia.app.uimodel.documentform.DimensionSettingsPanel;
import com.misalia.basis.util.lang.ValueUtils;

import javax.swing.JPanel;

/**
 * 断片タブ
 *
 */
class CellTab extends SettingsCard {
	final DesignSplitPanel owner;

	/**
	 * 断片設定オブジェクト
	 */
	private CellSpecKey lastCell;

	CellTab(final DesignSplitPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected JPanel createPanel() {
		final DimensionSettingsPanel model = this.owner.formModel.createCellSpecEditor();
		// isStale compares the current slot key with this one through ValueUtils.differs, rather
		// than by reference as ObjectTab does.
		this.lastCell = this.owner.formModel.getCellSpecSlot();
		return new CellSpecPanel(this.owner.frame, this.owner.settings, this.owner.context, model, this.owner.selectedTarget);
	}

	@Override
	protected boolean isStale() {
		return ValueUtils.differs(this.owner.formModel.getCellSpecSlot(), this.lastCell);
	}

	@Override
	protected boolean isApplicable() {
		return this.owner.formModel.hasCellSpec();
	}
}
