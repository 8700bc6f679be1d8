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
 * Direct task that moves the edition key from the source edition to the target edition in the
 * account's edition service.
 */
final class ReverseBalanceTask extends ServerTask {

    // Members
    private final ApplicationId account;
    private final Edition source;
    private final Edition target;

    /**
     * Create a new {@code ReverseBalanceTask} instance.
     *
     * @param   account
     *          the affected account
     * @param   source
     *          the source edition
     * @param   target
     *          the target edition that receives the key of the source edition
     */
    ReverseBalanceTask(final ApplicationId account,
                       final Edition source,
                       final Edition target) {

        // Initialize
        super(TaskKind.DIRECT);
        this.account = account;
        this.source = source;
        this.target = target;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Grab the key of the source edition
        final EditionService service = ServiceLocator.lookup(EditionInterceptor.class).findApplication(account).getEditionService();
        // The key is read before the source is unbound, because after the first reassign the source
        // no longer holds it.
        final EditionKey key = service.getEditionKey(source);

        // Move the key from the source edition to the target edition
        service.reassign(source, null, true);
        // The source is cleared first, so the key is never bound to both editions at once.
        service.reassign(target, key, true);
    }
}
