package com.misalia.app.request.tasks.file;

import com.misalia.app.model.core.project.Project;
import com.misalia.app.service.command.backup.SerializeCommand;

/**
 * The Manager model's backup request for an application ({@link SerializeCommand}): its result
 * names the backup's copy in the server's storage, which the file task fetches.
 */
public class SerializeProjectTask extends SerializeCommand {
    private static final long serialVersionUID = 1L;

    public SerializeProjectTask(final Project project) {
        super(project);
    }
}
