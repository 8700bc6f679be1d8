package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * The second step writes the request's values into the opened ledger: the value of each slot goes
 * to the cell of the combined key at the same place, in the order the response lists them
 * (columns outer, rows inner). A key without a cell is skipped.
 */
class ExportWriteStep extends ServerTask {
    final ExportStepSupplier supplier;
    private int slot;

    ExportWriteStep(
        ExportStepSupplier supplier,
        TaskKind kind) {
        super(kind);
        this.supplier = supplier;
    }

    @Override
    public void execute(
        CommandContext task) {
        final ExcelLinkExport export = supplier.export;
        slot = 0;
        export.forEachCombined((ResponsibilityKeys keys) -> {
            LedgerView cell = export.ledger.lookupCellByLabel(export.subject, keys.toTuple());
            if (cell != null && slot < export.sheetNames.length) {
                cell.rejectsName(export.sheetNames[slot]);
            }
            slot++;
        });
        supplier.stepIndex = 2;
    }
}
