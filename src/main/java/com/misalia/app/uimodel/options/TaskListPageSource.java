/*
 * Table content over the owner's task records: getData returns the current list and createTable
 * wraps that same list in a selectable table with a TaskTableModel. Both read the list at call
 * time, so it is null before loadTasks.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.ListSelectableTable;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.TableContent;
import com.misalia.basis.server.RequestRecord;

class TaskListPageSource implements TableContent<RequestRecord> {
    final TaskListProvider owner;

    TaskListPageSource(TaskListProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getData() {
        return owner.owner.tasks;
    }

    @Override
    public SelectableTable<RequestRecord> createTable() {
        return new ListSelectableTable(owner.owner, owner.owner.tasks, new TaskTableModel(owner.owner), null);
    }
}
