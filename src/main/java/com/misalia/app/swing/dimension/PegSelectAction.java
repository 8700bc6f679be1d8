/*
 * Opens a member selection dialog for the peg member and stores the chosen member in the search
 * criteria. The action may run only while the criteria are editable and a peg member type is set.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.member.MemberCollection;
import com.misalia.app.common.member.criteria.FormCellValue;
import com.misalia.basis.model.choice.AppFilter;

import java.util.Collection;

class PegSelectAction extends SimpleAction {

    final DimensionSearchPanel owner;

    PegSelectAction(DimensionSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isRunnable() {
        // Both conditions must hold. Without a peg member type there is nothing to choose from.
        return owner.criteria.isEditable() && owner.criteria.hasPegMemberType();
    }

    public void execute() {
        String warning = owner.captions.getString("msg.user.defined.members.not.shown");
        // The dialog starts on the member whose key matches the current peg member key among the
        // collection's tree members. The warning caption is shown in the dialog.
        MemberCollection collection = owner.criteria.getMemberCollection();
        FormCellValue member = (FormCellValue) AppFilter.findMatch((Collection) collection.tree.getMembers(),
                owner.criteria.getPegMemberKey());

        // The result is read only after the dialog has been shown and then disposed.
        MemberSelectDialog selectDialog = MemberSelectDialog.create(owner.frame, collection, member, owner.captionFactory, false, owner.captions, "dialog.title.select.peg.member", warning);
        selectDialog.setVisible(true);
        selectDialog.dispose();

        // Only a confirmed selection replaces the peg member; closing the dialog any other way
        // leaves the criteria unchanged.
        if (selectDialog.isConfirmed()) {
            owner.criteria.setPegMember(owner.toMemberSelection(selectDialog));
        }
    }
}
