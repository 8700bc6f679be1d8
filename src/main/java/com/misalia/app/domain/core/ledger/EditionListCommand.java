package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TaskKind;

/**
 * Lists the editions that a new scope edition takes its lines from: the application's keyed
 * editions, those of other scopes (composite keys) aside. PlanTask queues it after PrepareTask, and
 * NoticeBatchTask reads the list once it has run.
 */
final class EditionListCommand extends ApplicationBoundService {

    /** Empty until execute runs. */
    final List<Edition> editions = new ArrayList<Edition>();

    EditionListCommand(ApplicationId application) {
        super(TaskKind.STANDARD, application);
    }

    @Override
    public void execute(CommandContext progress) {
        EditionManager manager = this.getLedgerEditionRegistry();
        this.editions.clear();
        for (EditionKey key : manager.getEditionKeys()) {
            if (!key.isComposite()) {
                this.editions.add(manager.findEdition(key));
            }
        }
    }

}
