/*
 * Background task started by a save in remove mode. Its compute shows a start message, applies the
 * ledger with applyValues set to true, and shows a second message with the default edition key as
 * its argument; onResult shows a closing message.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.ApplyLedgerOperation;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;

class ApplyScenarioTask extends com.misalia.app.uimodel.editor.ActionRunner {
    final EditionSelectionPanel owner;

    public ApplyScenarioTask(final EditionSelectionPanel model, final TaskFactory taskFactory,
            final TaskService taskDialogService) {
        super(model, taskFactory, taskDialogService);
        owner = model;
    }

    @Override
    protected Object compute() {
        handler.show(BasicAdminMessages.messages.get(BasicAdminMessages.MESSAGE_KEY_1));
        // Unlike ApplyAction, which passes its caller's flag, this call fixes applyValues to true.
        service.execute(new ApplyLedgerOperation(owner.ledgerContext, true));
        handler.show(BasicAdminMessages.messages.format(BasicAdminMessages.MESSAGE_KEY_2,
                new Object[] { EditionKey.DEFAULT }));
        return null;
    }

    @Override
    public void onResult(final Object result) {
        handler.show(BasicAdminMessages.messages.get(BasicAdminMessages.MESSAGE_KEY_3));
    }
}
