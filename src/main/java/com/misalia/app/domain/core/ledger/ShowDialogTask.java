/*
 * Task that reconciles one scope of a target edition from a source edition, as one numbered step
 * of a series. It looks up the application and makes sure both editions exist. It then shows
 * message 116 with the source, the target, the count and a one-based step number. Finally it opens
 * a ledger with the application's dimension expression and applies a batch from the single source
 * edition into the target, limited to this scope.
 */
package com.misalia.app.domain.core.ledger;

import java.util.Collections;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.util.lang.KeyValuePair;

/**
 * Reconciles the target edition against the source edition for one scope.
 *
 */
final class ShowDialogTask extends ApplicationBoundService {

    private final Edition from;
    private final Edition to;
    private final EditionScope scope;
    private final int count;
    private final int index;

    ShowDialogTask(ApplicationId application, Edition from, Edition to, EditionScope scope, int count, int index) {
        super(TaskKind.STANDARD, application);
        this.from = from;
        this.to = to;
        this.scope = scope;
        this.count = count;
        this.index = index;
    }

    @Override
    public void execute(final CommandContext progress) {
        EditionInterceptor provider =
                com.misalia.basis.service.ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent edition = provider.findApplication(this.application);
        // Both editions must exist before reconcile reads them.
        edition.getEditionService().ensureExists(this.from);
        edition.getEditionService().ensureExists(this.to);

        // index is zero-based and is shown plus one, so index 0 with count 3 appears as step 1 of
        // 3.
        progress.show(LedgerMessages.emptyMessageKey.getMessage("116",
                new Object[] { this.from, this.to , this.count, index + 1}));

        LedgerProvider ledgerProvider = ServiceLocator.get(LedgerProvider.class);

        // The scope goes in as a one-element set holding a pair with a null value. count and index
        // pass through unchanged, while 0 and false are fixed.
        ledgerProvider.openLedger(this.application, edition.getDimensionExpression()).applyBatchInRange(
                new Edition[] { this.from }, this.to,
                0, false,
                Collections.singleton(new KeyValuePair(this.scope, null)),
                this.count, this.index
        );
    }

}
