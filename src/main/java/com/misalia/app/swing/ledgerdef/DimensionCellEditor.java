package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.ui.ChoiceModel;

class DimensionCellEditor extends BaseCellEditor {
	
	final DimensionPanel owner;
	
	DimensionCellEditor(DimensionPanel owner, ChoiceModel model) {
		super(owner.frame, owner.model, model, owner.resources);
		this.owner = owner;
		this.configOwner = null;
	}

	/** The ledger configuration panel whose Base column this editor serves; null for a dimension panel's. */
	final LedgerConfigPanel configOwner;

	/** The Base column's editor of a ledger configuration panel: the chosen row goes to its model. */
	DimensionCellEditor(LedgerConfigPanel owner, com.misalia.app.common.model.RowSource dimensionsTable) {
		// Reads the panel's fields, so the panel must be fully constructed first.
		super(owner.owner, owner.model, dimensionsTable, owner.ledger);
		this.owner = null;
		this.configOwner = owner;
	}

	@Override
	public void commitValue(int rowIndex) {
		if (configOwner != null) {
			// The row index goes to the model unchanged.
			configOwner.model.selectRow(rowIndex);
			return;
		}
		owner.model.setRow(rowIndex);		
	}
}
