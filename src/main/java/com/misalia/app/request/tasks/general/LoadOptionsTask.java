package com.misalia.app.request.tasks.general;

import com.misalia.app.model.core.project.Options;
import com.misalia.app.model.core.project.Project;
import com.misalia.app.service.command.document.LoadDocumentCommand;

/**
 * Loads an application's ledger mask, for the mask editor; {@code getResult}
 * gives it as {@link Options}, null when the application has none.
 */
public class LoadOptionsTask extends LoadDocumentCommand {

    public LoadOptionsTask(final Project project) {
        super(project);
    }

    @Override
    public Options getResult() {
        return (Options) super.getResult();
    }
}
