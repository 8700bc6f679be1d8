/*
 * Background task run after the ledger is applied. Only onResult is overridden; it ignores the
 * result and reloads the edition panel's tree.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;

class ReloadTask extends com.misalia.app.uimodel.editor.ActionRunner {
    final LedgerEditionPanel owner;

    public ReloadTask(final LedgerEditionPanel model, final TaskFactory taskFactory,
            final TaskService taskDialogService) {
        super(model, taskFactory, taskDialogService);
        this.owner = model;
    }

    @Override
    public void onResult(final Object result) {
        owner.reload();
    }
}
