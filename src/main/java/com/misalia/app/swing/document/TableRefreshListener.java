/*
 * Ledger listener that ignores entry changes and update start and finish calls, and answers
 * dataChanged by scheduling a table refresh.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.dimension.model.DimensionItem;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerListener;
import com.misalia.basis.model.data.DataMember;

final class TableRefreshListener implements LedgerListener {

    final DocumentTable2 table;

    TableRefreshListener(DocumentTable2 table) {
        this.table = table;
    }

    @Override
    public void entryChanged(LedgerEntry entity, DataMember method, DimensionItem dimension) {
    }

    @Override
    public void updateStarted() {
    }

    @Override
    public void updateFinished() {
    }

    @Override
    public void dataChanged() {
        // While events are suspended the refresh is skipped, because resumeEvents schedules one
        // itself.
        if (table.suspended) {
            return;
        }
        table.refreshLater();
    }
}
