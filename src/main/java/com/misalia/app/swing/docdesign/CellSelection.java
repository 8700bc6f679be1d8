/*
 * Connects one cell toggle button to the model's cell-spec slot. The button reads as selected when
 * the slot holds this cell's key, and selecting it stores the key there.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SelectableModel;
import com.misalia.app.common.axis.CellKey;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.util.lang.ObjectUtil;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

class CellSelection implements SelectableModel {
	private final SpecEditorModel model;
	private final CellKey cell;
	private final JToggleButton button;
	private final Icon icon;

	public CellSelection(
		SpecEditorModel model,
		CellKey cell,
		JToggleButton button,
		Icon icon) {

		this.model = model;
		this.cell = cell;
		this.button = button;
		this.icon = icon;
	}

	public boolean isSelectable() {
		// Besides answering, this refreshes the button: the edit icon shows only when the model
		// has a cell for this key, and the answer is true either way.
		if (model.hasCellFor(cell)) {
			button.setBackground(UIManager.getColor("Fp.nonEditable"));
			button.setIcon(icon);
		} else {
			button.setBackground(UIManager.getColor("Fp.nonEditable"));
			button.setIcon(null);
		}
		return true;
	}

	@Override
	public boolean isSelected() {
		return ObjectUtil.equal(model.getCellSpecSlot(), cell);
	}

	@Override
	public void setSelected(boolean selected) {
		// Deselecting changes nothing, so the slot changes only when another cell is selected.
		if (!selected) return;
		model.setCellSpecSlot(cell);
	}
}
