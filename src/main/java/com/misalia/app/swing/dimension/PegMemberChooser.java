/*
 * Command behind the peg member search button. It opens a MemberSelectionDialog over a fresh
 * DimensionModel from the owner's editor, preselecting the current selection, and writes the
 * chosen member back only when the dialog is confirmed.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.dimension.DimensionModel;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.mlgadgets.MemberSelectionDialog;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.core.data.MemberLookup;

import java.util.Collection;

class PegMemberChooser extends ActionBase {
	final MemberExpansionPanel owner;
	PegMemberChooser(final MemberExpansionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean isEnabled() {
		// The && short-circuits, so isUnitSet is not asked when the expression is disabled.
		return owner.model.isExpressionEnabled() && owner.model.isUnitSet();
	}
	
	/** The button asks canExecute: the chooser says it under isEnabled. */
	@Override
	public boolean canExecute() {
		return isEnabled();
	}

	@Override
	public void perform() {
		String notice = owner.captions.get("msg.user.defined.members.not.shown");
		DimensionModel editModel = owner.model.createDimension();
		// Looks up the editor's current selection among the new hierarchy's members to use as the
		// initial choice.
		DimensionMember initial = (DimensionMember) MemberLookup.findMember(
				(Collection) editModel.hierarchy.getMembers(), 
				owner.model.getSelection());
		MemberSelectionDialog memberSelector = MemberSelectionDialog.create(owner.frame, 
				editModel, initial, owner.dimensionRepository, false, owner.captions,
				"dialog.title.select.peg.member", notice);
		memberSelector.setVisible(true);
		// isConfirmed is read after dispose, which frees the window's native resources but leaves
		// the object readable. A cancelled dialog leaves the selection unchanged.
		memberSelector.dispose();
		if (memberSelector.isConfirmed()) {
			owner.model.setSelection(owner.toPegMember(memberSelector));
		}
	}

}
