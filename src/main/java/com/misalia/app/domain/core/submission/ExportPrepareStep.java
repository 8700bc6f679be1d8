/*
 * First step of an export run: opens the export's ledger set for writing, stores it on the export
 * and its LocalLedger on the supplier, and moves stepIndex to 1 so the write step comes next.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

class ExportPrepareStep extends ServerTask
{
    final ExportStepSupplier supplier;

    ExportPrepareStep(
        ExportStepSupplier supplier,
        TaskKind kind)
    {
        super(kind);
        this.supplier = supplier;
    }

    @Override
    public void execute(
        CommandContext task)
    {
        // If the set is locked, openWritableLedger throws CODE_073 before stepIndex changes, so it
        // stays 0.
        supplier.export.ledger =
            supplier.export.openWritableLedger();
        supplier.ledger =
            supplier.export.ledger.getLedger();
        supplier.stepIndex = 1;
    }
}
