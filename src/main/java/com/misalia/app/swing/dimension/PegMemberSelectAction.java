package com.misalia.app.swing.dimension;

import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.olap.MemberHierarchy;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.core.runtime.dimension.DimensionSelection;

import java.util.Collection;

/**
 * Action for showing a peg-member selection dialog box.
 */
class PegMemberSelectAction extends SimpleAction {

    final DimensionSettingsPanel owner;

    PegMemberSelectAction(final DimensionSettingsPanel owner) {
        this.owner = owner;
    }

    /**
     * Both conditions must hold: a valid dimension selection, and peg members allowed by the
     * model.
     */
    @Override
    public boolean isActionEnabled() {

        // Do we have a valid dimension selection?...
        if (!this.owner.model.hasValidDimension()) {
            return false;
        }

        // Are peg members allowed?...
        if (!this.owner.model.isPegAllowed()) {
            return false;
        }

        return true;
    }

    /**
     * Opens the peg member dialog preset to the current peg member and stores the choice only if
     * it was applied.
     */
    public void perform() {
        // Lets the user select a peg member...
        // Make a message about user-defined members...
        final String userDefMessage = this.owner.captions.getString("msg.user.defined.members.not.shown");

        // Get the initial (current) selection...
        final MemberHierarchy critHierarchy = this.owner.model.getPegHierarchy();
        // Finds which member in the peg hierarchy matches the model's current peg selection, so
        // the dialog opens with it preselected.
        final Member current = (Member) DimensionSelection.findMember((Collection) critHierarchy.source.getMembers(),
                this.owner.model.getPegSelection());

        // Create, show and send output to the specified items.
        final MemberSelectDialog dialog = MemberSelectDialog.create(this.owner.frame, critHierarchy, current, this.owner.context, this.owner.captions,
                "dialog.title.select.peg.member", userDefMessage);
        // The result is read after dispose, so setVisible(true) has to block until the dialog
        // closes.
        dialog.setVisible(true);
        dialog.dispose();

        // See what the user chose.
        if (dialog.isApplied()) {
            final DimensionSelection newSelection = this.owner.toSelection(dialog);
            this.owner.model.setPegSelection(newSelection);
        } // Else user cancelled
    }
}
