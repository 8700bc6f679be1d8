package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.Step;

/**
 * Step that collects the pending ledger edition tasks. The class is used in
 * combination with {@link CompressLedgerEditionCommand}.
 * 
 */
class CompressLedgerEditionStep
    extends Step {

    /**
     * The owner.
     */
    final CompressLedgerEditionCommand owner;

    /**
     * Constructor CompressLedgerEditionStep.
     *
     * @param owner the owner
     * @param lane the lane
     */
    CompressLedgerEditionStep (
        CompressLedgerEditionCommand owner, Lane lane) {
        super(lane);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(owner.application);
        owner.setTarget("APPLICATION=" + app.label());
        // The owner's queue is filled in place, then the owner is moved to STEP_READY with the
        // literal 1, so the constants in both classes must agree.
        app.getEditionService().enqueueCleanup(owner.pending);
        // the owner now hands out the pending tasks
        owner.step = 1;
    }

}

// EOF
