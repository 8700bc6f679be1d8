/*
 * Main step of RestoreApplication. It restores the owner's backup file under the owner's source
 * label and name, then looks the application up by that label and stores its summary as the
 * owner's result.
 */
package com.misalia.app.maintenance;

import com.misalia.app.model.domain.application.ApplicationService;
import com.misalia.app.domain.model.backup.MaintenanceService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.TransactionalAction;

class RestoreStep extends TransactionalAction {

    final RestoreApplication owner;

    RestoreStep(RestoreApplication owner, StepMode correct) {
        super(correct);
        this.owner = owner;
    }

    @Override
    public void execute(CommandContext context) {

        // restore application
        MaintenanceService service = ServiceLocator.lookup(MaintenanceService.class);
        service.restore(
                owner.getBackupFile(), owner.source, owner.name, context);

        // get result
        ApplicationService store = ServiceLocator.lookup(ApplicationService.class);
        // The lookup is by source label, so it has to follow the restore that creates the
        // application under that label.
        owner.result = store.findByLabel(owner.source).toSummary();
    }
}
