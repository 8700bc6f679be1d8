/*
 * Prepare step of RestoreApplication; it restores nothing and only sets the owner's target to
 * "APPLICATION=" followed by the source label.
 */
package com.misalia.app.maintenance;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

class LogRestoreStep extends Action {

    final RestoreApplication owner;

    LogRestoreStep(RestoreApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {
        owner.setTarget("APPLICATION="+owner.source);
    }
}
