/*
 * Prepare step of BackupApplication; it does no backup work and only sets the owner's target to
 * "APPLICATION=" followed by the application.
 */
package com.misalia.app.maintenance;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Action;
import com.misalia.basis.server.StepMode;

class LogBackupStep extends Action {

    final BackupApplication owner;

    LogBackupStep(BackupApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {
        owner.setTarget("APPLICATION="+owner.application);
    }
}
