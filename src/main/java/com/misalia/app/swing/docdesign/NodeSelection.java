/*
 * Connects one tree node's button to the model's axis element spec. The button reads as selected
 * when the spec equals this node, selecting it stores the node there, and the node is always
 * selectable.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.SelectableModel;
import com.misalia.app.common.axis.AxisNode;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.util.lang.ObjectUtil;

class NodeSelection implements SelectableModel {
	private final SpecEditorModel model;
	private final AxisNode node;

	NodeSelection(SpecEditorModel model, AxisNode node) {
		this.model = model;
		this.node = node;
	}

	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean isSelected() {
		return ObjectUtil.equal(model.getAxisElementSpec(), node);
	}

	@Override
	public void setSelected(boolean selected) {
		// Deselection is ignored, so the spec changes only when another node is selected.
		if (!selected) return;
		model.setAxisElementSpec(node);
	}
}
