/*
 * Runs the peg member search button: while the owner's model is both available and editable, it
 * opens a MemberSelectDialog over the model's dimension and, once the user confirms, stores the
 * chosen member as the model's peg member.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.model.ref.MemberRef;
import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.ui.AbstractCommand;

import java.util.Collection;

class PegMemberPicker extends AbstractCommand {
	
	final DimensionEditorPanel owner;
	
	PegMemberPicker(final DimensionEditorPanel owner){
		this.owner = owner;
	}

	@Override
	public boolean isActionEnabled() {
		return owner.model.isAvailable() && owner.model.isEditable();
	}
	
	public void doExecute(){
		
		// Caption text handed to the dialog as its last argument.
		final String msg = owner.captions.getText("msg.user.defined.members.not.shown");
		
		final MemberTreeModel dimension = owner.model.getDimension();
		
		// Finds the member matching the current peg member, so the dialog can open with it
		// preselected.
		final Member userDefinedMembers = (Member)MemberRef.find((Collection)dimension.info.getMembers(), owner.model.getPegMember());
		
		final MemberSelectDialog dialog = MemberSelectDialog.create(owner.frame, dimension, userDefinedMembers, owner.captionFactory, owner.captions,
				"dialog.title.select.peg.member", msg);
		dialog.setVisible(true);
		dialog.dispose();
		// The confirmation is read after dispose; a cancelled dialog leaves the peg member as it
		// was.
		if(dialog.isConfirmed()){
			owner.model.setPegMember(owner.toPegMember(dialog));
		}
	}
}
