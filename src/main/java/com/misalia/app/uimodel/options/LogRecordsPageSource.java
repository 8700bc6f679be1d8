/*
 * Table content over the owning model's current log page: getData returns the page and createTable
 * wraps the page's items in a selectable table with a LogRecordTableModel. It reaches the model
 * through the provider's owner field at call time, so it always sees whichever page is current.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.ListSelectableTable;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.TableContent;

class LogRecordsPageSource implements TableContent {
    final LogRecordsProvider owner;

    LogRecordsPageSource(LogRecordsProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getData() {
        return owner.owner.currentPage;
    }

    @Override
    public SelectableTable createTable() {
        return new ListSelectableTable(owner.owner, owner.owner.currentPage.items, new LogRecordTableModel(owner.owner), null);
    }
}
