package com.misalia.app.tasks.design.forms;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.service.command.form.DeleteFormCommand;

/**
 * The form properties page's request that takes a form list out of the project (the server's
 * {@link DeleteFormCommand}); the flag is passed on as the deletion's.
 */
public class LockFormTask extends DeleteFormCommand {
    private static final long serialVersionUID = 1L;

    public LockFormTask(final Project project, final Form form, final boolean locking) {
        super((ApplicationId) project, (FormReference) form, locking);
    }
}
