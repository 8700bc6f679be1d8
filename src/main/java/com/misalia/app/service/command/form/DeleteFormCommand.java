package com.misalia.app.service.command.form;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.DeleteFormList;

/**
 * Deletes a form list of an application, for the form designer's detail panel.
 */
public class DeleteFormCommand extends DeleteFormList {

    /** The project is the application (the client's {@code RecordRepository} is one). */
    public DeleteFormCommand(final ApplicationId project, final FormReference formList,
            final boolean cascade) {
        super(project, (Document) formList, cascade);
    }
}
