/*
 * Feeds the log table from the LogTableModel's current page, using LogColumnModel for the columns.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.TableModelSource;

class LogRecordsSource implements TableModelSource {

    final LogRecordsFactory owner;

    LogRecordsSource(LogRecordsFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey() {
        // The key is the Page object itself; loadPage replaces this field on each load.
        return owner.owner.page;
    }

    @Override
    public SelectableTableModel createModel() {
        // The column model uses information from the parent model.
        return (SelectableTableModel) new ListTableModel(owner.owner, owner.owner.page.items,
                new LogColumnModel(owner.owner), null);
    }
}
