package com.misalia.app.service.command.form;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.DeleteFormList;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * Deletes a form list of an application, under the name the form designer's detail panel uses.
 */
public class DeleteFormCommand extends DeleteFormList {

    public DeleteFormCommand(final RecordRepository project, final FormReference formList,
            final boolean cascade) {
        super(project, (Document) formList, cascade);
    }
}
