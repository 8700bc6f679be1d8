/*
 * Opens a member picker for the peg member of the owning DimensionRulesPanel and writes the chosen
 * member back to its model. perform builds a fresh DimensionModel from the design model and
 * preselects the node matching the current design selection. It then shows the dialog and changes
 * the selection only if the dialog reports acceptance.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.model.ref.MemberRef;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.model.DimensionModel;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.ui.BasicAction;

import java.util.Collection;

class PegMemberAction extends BasicAction {
	
	final DimensionRulesPanel owner;

	PegMemberAction(DimensionRulesPanel owner) {
		this.owner= owner;
	}
	
	@Override
	public boolean isActionEnabled() {
		return owner.model.isEditable() && owner.model.isValidSelection();
	}

	public void perform() {
		String warning = owner.captions.getString("msg.user.defined.members.not.shown");
		DimensionModel dialogInput = owner.model.createDimensionModel();
		// Finds the hierarchy node matching the current design selection so the dialog opens with
		// it selected.
		MemberNode selected = (MemberNode)MemberRef.findNode(
			(Collection)dialogInput.hierarchy.getNodes(), (MemberRef)owner.model.getDesignSelection());
		MemberSelectDialog
			dialog = MemberSelectDialog
			.create(owner.frame, dialogInput, selected,
			owner.resources, owner.captions, "dialog.title.select.peg.member", warning);
		dialog.setVisible(true);
		dialog.dispose();
		// On cancel the model keeps its previous selection.
		if (dialog.isAccepted()) {
			MemberRef newPeg = owner.toMember(dialog);
			owner.model.setSelection(newPeg);
		}
	}

}
