/*
 * Main step of BackupApplication: asks the maintenance service to back up the owner's application
 * within the step's command context, and stores the returned path in the owner's backupPath.
 */
package com.misalia.app.maintenance;

import com.misalia.app.domain.model.backup.MaintenanceService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.TransactionalAction;

class BackupStep extends TransactionalAction {

    final BackupApplication owner;

    BackupStep(BackupApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {
        MaintenanceService service = ServiceLocator.lookup(MaintenanceService.class);
        owner.backupPath = service.backup(
                owner.application, context);
    }
}
