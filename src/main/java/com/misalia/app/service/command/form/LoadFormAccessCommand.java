package com.misalia.app.service.command.form;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.app.form.task.RetrieveFormListPermissionTableTask;

/**
 * Loads the form list permission table of an application, for the form designer's
 * access table.
 */
public class LoadFormAccessCommand extends RetrieveFormListPermissionTableTask {

    /** The project is the application (the client's {@code RecordRepository} is one). */
    public LoadFormAccessCommand(final ApplicationId project) {
        super(project);
    }

    /** The table as it is stored; null until the command has run. */
    public FormAccessSnapshot getResult() {
        return getPermissionTable();
    }
}
