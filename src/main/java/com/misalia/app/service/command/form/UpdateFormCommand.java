package com.misalia.app.service.command.form;

import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.app.form.task.UpdateFormListTask;

/**
 * Saves a form list that the form designer edited.
 */
public class UpdateFormCommand extends UpdateFormListTask {

    /**
     * @param formList the edited form list, as the detail command loaded it
     * @param active   passed on as the update's flag
     */
    public UpdateFormCommand(final FormData formList, final boolean active) {
        super((DocumentInfo) formList, active);
    }

    /** The form list as saved. */
    public FormData getResult() {
        return getFormList();
    }
}
