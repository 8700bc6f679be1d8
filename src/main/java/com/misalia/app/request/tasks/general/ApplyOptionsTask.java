package com.misalia.app.request.tasks.general;

import com.misalia.app.model.core.project.Options;
import com.misalia.app.model.core.project.Project;
import com.misalia.app.service.command.document.SaveDocumentCommand;

/**
 * Saves the mask editor's text as the application's ledger mask, for that editor;
 * {@code getResult} gives the mask as stored.
 */
public class ApplyOptionsTask extends SaveDocumentCommand {

    /** The options are those that {@link LoadOptionsTask} gave. */
    public ApplyOptionsTask(final Project project, final Options options, final boolean overwrite) {
        super(project, options, overwrite);
    }

    @Override
    public Options getResult() {
        return (Options) super.getResult();
    }
}
