/*
 * Moves the process's edition key onto the balance edition that a BalanceCaptureTask captured for
 * the same account. It loads the process by key and uses the account's edition service. It then
 * unbinds the process's entry edition and hands the process's edition key to the captured balance.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

final class CarryForwardTask extends ServerTask {

    // Members
    private final ApplicationId account;
    private final ProcessKey yearKey;
    /**
     * Used only for its balance field, which BalanceCaptureTask.execute fills, so that task must
     * run before this one or a null edition is passed on.
     */
    private final BalanceCaptureTask balanceTask;

    /**
     * Create a new {@code CarryForwardTask} instance.
     */
    CarryForwardTask(final ApplicationId account,
                     final ProcessKey yearKey,
                     final BalanceCaptureTask balanceTask) {

        // Initialize
        super(TaskKind.DIRECT);
        this.account = account;
        this.yearKey = yearKey;
        this.balanceTask = balanceTask;
    }

    /**
     * The entry edition loses its key before the balance receives the edition key, in the same
     * unbind-then-assign order ReverseBalanceTask uses.
     */
    @Override
    public void execute(final CommandContext progress) {

        // Get the applicable services
        final EditionService service = ServiceLocator.lookup(EditionInterceptor.class).findApplication(account).getEditionService();
        final BusinessProcess process = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);

        // Clear the key of the entry edition
        service.reassign(process.getEntryEdition(), null, true);

        // Give the captured balance edition the process's edition key
        service.reassign(balanceTask.balance, process.getEditionKey(), true);
    }
}
