/*
 * Save action of EditionSelectionPanel. It assigns the selected scenarios to the panel's edition.
 * It then either hands the assignment result to the listener or, in remove mode, starts
 * ApplyScenarioTask and sends a freshly loaded edition list instead.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.AssignScenariosOperation;
import com.misalia.app.command.ledger.edition.EditionTreeOperation;
import com.misalia.app.command.ledger.edition.LoadEditionsOperation;
import com.misalia.app.common.ui.BooleanAction;

class SaveSelectionAction extends BooleanAction {
    final EditionSelectionPanel owner;

    SaveSelectionAction(final EditionSelectionPanel model) {
        owner = model;
    }

    public boolean isEnabled() {
        if (owner.isBusy()) {
            return false;
        } else if (!owner.permissions.canEdit()) {
            return false;
        } else if (owner.selectedKeys.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    protected void perform(final boolean applyValues) {
        // owner.owner is the panel's task factory; the edition's key and id and the applyValues
        // flag are sent along with the selected keys.
        final AssignScenariosOperation operation = owner.owner.execute(
                new AssignScenariosOperation(owner.ledgerContext, owner.edition.key(), owner.edition.id(),
                        owner.selectedKeys, applyValues));

        if (owner.removeMode) {
            new ApplyScenarioTask(owner, owner.owner, owner.dialogs).start();

            if (owner.listener != null) {
                final LoadEditionsOperation edition = owner.owner
                        .execute(new LoadEditionsOperation(owner.ledgerContext));

                owner.listener.onEditionChanged(edition);
            }
        } else {
            // Here the listener is used without a null check; panels built by createEditionPanel
            // supply one.
            owner.listener.onEditionChanged(operation);
        }
    }
};
