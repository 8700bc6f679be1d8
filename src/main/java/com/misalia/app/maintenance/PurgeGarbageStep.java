package com.misalia.app.maintenance;

import com.misalia.app.domain.model.backup.MaintenanceService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.TransactionalAction;

/**
 * Main-mode transactional step that delegates the sweep to the maintenance service.
 */
class PurgeGarbageStep extends TransactionalAction {

    final SweepGarbageApplication owner;

    PurgeGarbageStep(SweepGarbageApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {

        // delete unneeded data
        MaintenanceService temporalLedgerService =
                ServiceLocator.lookup(MaintenanceService.class);

        // Passes the largest int as the second argument, so this caller sets no tighter bound on
        // it. The number of blobs removed is the owner's result.
        owner.removed = temporalLedgerService.sweepGarbage(context, Integer.MAX_VALUE);
    }
}
