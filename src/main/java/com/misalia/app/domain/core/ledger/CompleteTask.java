/*
 * Task that finishes an edition created earlier by a PrepareTask, reading it from that shared
 * instance's edition field. It makes sure the edition exists, stores the manager's verify result
 * as the loaded entity's generation, reassigns the edition to the target key, saves the
 * application context and reports message 117 with that key.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TaskKind;

final class CompleteTask extends ApplicationBoundService {

    private final LedgerProvider ledgerProvider;
    private final PrepareTask prepareTask;
    private final EditionKey editionKey;

    public CompleteTask(LedgerProvider ledgerProvider, ApplicationId application, PrepareTask prepareTask,
                        EditionKey editionKey) {
        super(TaskKind.STANDARD, application);
        this.ledgerProvider = ledgerProvider;
        this.prepareTask = prepareTask;
        this.editionKey = editionKey;
    }

    @Override
    public void execute(CommandContext progress) {
        EditionManager manager = this.getLedgerEditionRegistry();
        // prepareTask.edition stays null until PrepareTask has executed. PlanTask queues that task
        // before this one.
        manager.ensureExists(this.prepareTask.edition);

        LedgerEdition dv = this.ledgerProvider.getSession().loadEntity(LedgerEdition.class, this.prepareTask.edition);

        dv.setGeneration(manager.verify(dv.getId(), false));
        manager.reassign(this.prepareTask.edition, this.editionKey, true);
        this.getApplicationContext().save();

        progress.show(LedgerMessages.emptyMessageKey.getMessage("117", new Object[]{this.editionKey}));
    }

}
