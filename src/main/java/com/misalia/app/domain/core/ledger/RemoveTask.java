/*
 * Task that looks up the ledger edition for an edition id and releases it once acquireEdition
 * succeeds. A missing edition or a failed acquire ends the task without release.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.TaskKind;

/**
 * Removes the edition.
 *
 */
final class RemoveTask extends ApplicationBoundService {

    private final LedgerEntry edition;

    RemoveTask(Edition edition) {
        super(TaskKind.STANDARD);
        // Any Edition that is not a LedgerEntry fails here with ClassCastException.
        this.edition = (LedgerEntry)edition;
    }

    @Override
    public void execute(CommandContext progress) {

        LedgerEdition dv = LedgerEdition.findById(edition);
        if (dv == null) {
            return;
        }
        if (!acquireEdition(dv)) {
            return;
        }

        releaseEdition(dv);
    }

}
