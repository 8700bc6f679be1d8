/*
 * Prepare step of SweepGarbageApplication; its execute does nothing, so the purge itself happens
 * in PurgeGarbageStep.
 */
package com.misalia.app.maintenance;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

class NoOpSweepStep extends Action {

    final SweepGarbageApplication owner;

    NoOpSweepStep(SweepGarbageApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {
        // do nothing
    }
}
