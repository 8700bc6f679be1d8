package com.misalia.app.request.tasks.project;

import com.misalia.app.model.core.project.Project;
import com.misalia.app.service.command.export.ContentCommand;

/**
 * The Manager model's request for the text of an application's definition
 * ({@link ContentCommand}).
 */
public class ExportProjectTask extends ContentCommand {
    private static final long serialVersionUID = 1L;

    public ExportProjectTask(final Project project) {
        super(project);
    }
}
