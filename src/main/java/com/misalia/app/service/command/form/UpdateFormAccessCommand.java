package com.misalia.app.service.command.form;

import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.app.form.task.UpdateFormListPermissionTableTask;
import com.misalia.app.model.domain.workflow.PermissionStore;

/**
 * Stores the form list permission table that the form designer's access table edited.
 */
public class UpdateFormAccessCommand extends UpdateFormListPermissionTableTask {

    /**
     * @param table the edited table, as the load command brought it
     * @param apply passed on as the update's flag
     */
    public UpdateFormAccessCommand(final FormAccessSnapshot table, final boolean apply) {
        super((PermissionStore) table, apply);
    }

    /** The table as stored. */
    public FormAccessSnapshot getResult() {
        return getPermissionTable();
    }
}
