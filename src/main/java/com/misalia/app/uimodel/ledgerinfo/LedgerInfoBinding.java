/*
 * Binds the owner's ledger to a table. getValue and createColumn both read the ledger through the
 * source's owner on each call rather than keeping their own copy, so a reloaded ledger is seen by
 * the next call.
 */
package com.misalia.app.uimodel.ledgerinfo;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;

class LedgerInfoBinding implements ValueSource {

    final LedgerInfoSource source;

    LedgerInfoBinding(final LedgerInfoSource source) {
        this.source = source;
    }

    public Object getValue() {
        return this.source.owner.ledger;
    }

    /**
     * Rows are the current ledger's entries, so the ledger must be loaded first because it is
     * dereferenced here.
     */
    public DataSource createColumn() {
        // A new cell adapter is built on every call, each tied to the same owner model.
        final LedgerInfoTableModel data =
                new LedgerInfoTableModel(this.source.owner);
        return (DataSource) new ListDataSource(
                this.source.owner,
                this.source.owner.ledger.getEntries(),
                ColumnSorters.DEFAULT,
                data,
                null);
    }
}
