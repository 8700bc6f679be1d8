/*
 * Task that unlinks one ledger entry from its application. It finds the application by id, marks
 * the entry inactive in the edition registry, and then reassigns the entry to null.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.TaskKind;

final class NoticeUnlinkTask extends ApplicationBoundService {

    private final ApplicationId application;

    private final LedgerEntry target;

    NoticeUnlinkTask(ApplicationId application, Edition target) {
        super(TaskKind.DEFAULT);
        this.application = application;
        // The edition must be a LedgerEntry; otherwise the cast throws ClassCastException when the
        // task is built rather than when it runs.
        this.target = (LedgerEntry) target;
    }

    @Override
    public void execute(CommandContext tp) {
        // The located application must be a DocumentLedgerManager for the registry call below.
        final ChangeEvent source = ServiceLocator.get(
                EditionInterceptor.class).findApplication(this.application);
        // The entry is detached first (no references), then loses its key, so that RemoveTask
        // may delete it.
        ((DocumentLedgerManager) source).getEditionRegistry().markInactive(target);
        source.getEditionService().reassign(target, null, true);
    }

}
