/*
 * Maps each RequestRecord to columns 0 to 4, in the order of TaskListModel.COLUMNS. Start and end
 * times are formatted with the owner's shared dateTimeFormat, and the status is formatted through
 * UrlEncoder. The comparators it returns sort name and user case-insensitively and every other
 * column by Comparators.DEFAULT.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.util.lang.Comparators;
import com.misalia.basis.util.lang.UrlEncoder;

import java.util.Comparator;

class TaskTableModel extends RowTableModel<RequestRecord> {
    final TaskListModel owner;

    TaskTableModel(TaskListModel owner) {
        super(TaskListModel.COLUMNS);
        this.owner = owner;
    }

    public Object getValueAt(RequestRecord task, int columnIndex) {
        switch (columnIndex) {
            case 0: return task.name;
            case 1: return task.user;
            // Every task must have a startTime.
            case 2: return owner.dateTimeFormat.format(task.startTime.toDate());
            case 3: return UrlEncoder.encodeValue((Object) task.status);
            // A task without an endTime shows an empty cell.
            case 4: return (task.endTime == null) ? "" : owner.dateTimeFormat.format(task.endTime.toDate());
        }
        // Indices outside 0 to 4 fail here instead of yielding a blank cell.
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    public Comparator getComparator(int column){
        // Name and user sort case-insensitively, so their values must be strings.
        switch (column) {
            case 0: return String.CASE_INSENSITIVE_ORDER;
            case 1: return String.CASE_INSENSITIVE_ORDER;
        }
        // Every other index, including out-of-range ones, gets Comparators.DEFAULT rather than an
        // exception.
        return Comparators.DEFAULT;
    }
}
