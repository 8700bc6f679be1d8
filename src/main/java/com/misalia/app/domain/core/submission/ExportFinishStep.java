package com.misalia.app.domain.core.submission;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * The last step commits the values written into the ledger; the supplier has no step after it.
 */
class ExportFinishStep extends ServerTask {
    final ExportStepSupplier supplier;

    ExportFinishStep(
        ExportStepSupplier supplier,
        TaskKind kind) {
        super(kind);
        this.supplier = supplier;
    }

    @Override
    public void execute(
        CommandContext task) {
        supplier.export.commitLedger(supplier.export.ledger);
        supplier.stepIndex = 3;
    }
}
