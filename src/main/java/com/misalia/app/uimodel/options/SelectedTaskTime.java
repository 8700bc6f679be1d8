/*
 * Value source showing the owner's selected timestamp as a time of day in the default locale, or
 * null until loadTasks has set it.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;

class SelectedTaskTime extends AbstractValueSource {
    final TaskListModel owner;

    SelectedTaskTime(TaskListModel owner) {
        this.owner = owner;
    }

    @Override
    public Object getValue() {
        if (owner.selectedTask == null)
            return null;
        return owner.timeFormat.format(owner.selectedTask.toDate());
    }
}
