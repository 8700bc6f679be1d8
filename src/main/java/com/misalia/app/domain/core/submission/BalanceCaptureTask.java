package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * Direct task that snapshots the account's current head edition. The copy is kept in balance for
 * tasks that run later.
 */
final class BalanceCaptureTask extends ServerTask {

    // Members
    private final ApplicationId account;
    /**
     * Null until execute runs. CarryForwardTask and TrayTransferTask read this field, so they must
     * run after this task.
     */
    Edition balance;

    /**
     * Create a new {@code BalanceCaptureTask} instance.
     *
     * @param   account
     *          the associated account
     */
    BalanceCaptureTask(final ApplicationId account) {

        // Initialize
        super(TaskKind.DIRECT);
        this.account = account;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Get the applicable service
        final EditionService service = ServiceLocator.lookup(EditionInterceptor.class).findApplication(account).getEditionService();

        // Capture a copy of the current head edition for the account
        balance = service.branchEdition(service.getWorkspaceEdition(), (EditionKey) null, true);
    }
}
