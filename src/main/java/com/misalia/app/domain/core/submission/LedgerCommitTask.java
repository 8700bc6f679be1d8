package com.misalia.app.domain.core.submission;

import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * Commits a locked ledger later, while the application is still at the version that the values
 * were written against; a changed application refuses the commit.
 */
class LedgerCommitTask extends ServerTask {
    final ExcelLinkExport export;
    final int revision;
    final LocalLedgerSet ledger;

    LedgerCommitTask(
        ExcelLinkExport export,
        int revision,
        LocalLedgerSet ledger) {
        super(TaskKind.COMMIT);
        this.export = export;
        this.revision = revision;
        this.ledger = ledger;
    }

    @Override
    public void execute(
        CommandContext task) {
        if (export.getRevision() != revision) {
            throw new IllegalStateException(
                "The application changed after the values were written: version "
                + export.getRevision() + ", expected " + revision + ".");
        }
        export.commitLedger(ledger);
    }
}
