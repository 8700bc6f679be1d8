/*
 * Button action for the ledger edition panel. It applies the ledger through ApplyLedgerOperation,
 * shows a message, and then starts ReloadTask to reload the edition tree in the background.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.ApplyLedgerOperation;
import com.misalia.app.common.ui.BooleanAction;

class ApplyAction extends BooleanAction {
    final LedgerEditionPanel owner;

    ApplyAction(final LedgerEditionPanel bean) {
        owner = bean;
    }

    /**
     * Disabled while the panel is busy or the access policy forbids editing.
     */
    public boolean isEnabled() {
        if (owner.isBusy()) {
            return false;
        } else if (!owner.access.canEdit()) {
            return false;
        } else {
            return true;
        }
    }

    protected void perform(boolean applyValues) {
        owner.service.execute(new ApplyLedgerOperation(owner.ledgerContext, applyValues));

        owner.dialogs.show(BasicAdminMessages.messages.get(BasicAdminMessages.MESSAGE_KEY_6));

        new ReloadTask(owner, owner.service, owner.dialogs).start();
    }
}
