package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.ui.ChoiceModel;

class DimensionCellEditor extends BaseCellEditor {
	
	final DimensionPanel owner;
	
	DimensionCellEditor(DimensionPanel owner, ChoiceModel model) {
		super(owner.frame, owner.model, model, owner.resources);
		this.owner = owner;
	}

	@Override
	public void commitValue(int rowIndex) {
		owner.model.setRow(rowIndex);		
	}
}
