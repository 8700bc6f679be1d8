/*
 * Clears the cells of the ledger instances it visits and reports the running total that clearCells
 * returns. checkCell limits the walk to the ledgers whose context label matches the given label,
 * or lets every ledger through when that label is null.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.Label;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.lang.VisitDecision;

class LabelReloader extends LedgerVisitor {

    final LocalLedgerSet owner;
    final Label label;
    private final ProgressListener sink;
    private int count;

    LabelReloader(LocalLedgerSet owner, Label label, ProgressListener sink) {
        this.owner = owner;
        this.label = label;
        this.sink = sink;
    }

    @Override
    VisitDecision checkCell(LedgerIndex line) {
        if (label == null) {
            return VisitDecision.CONTINUE;
        }
        if (line.context.label.sameAs(label)) {
            return VisitDecision.CONTINUE;
        }
        return VisitDecision.SKIP;
    }

    @Override
    void onRow(LocalLedgerInstance line) {
        // The count is threaded through each call, so it accumulates across all visited instances.
        count = line.clearCells(sink, count);
    }

    @Override
    void applyStore(LocalLedgerSet data) {
        // The listener may be null; then nothing is shown.
        if (sink != null) {
            sink.show(LogMessageIds.logger.format("001", new Object[]{count}));
        }
    }
}
