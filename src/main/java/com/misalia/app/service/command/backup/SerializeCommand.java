package com.misalia.app.service.command.backup;

import com.misalia.app.command.admin.backup.BackupDocumentCommand;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The file manager's backup request for the open application ({@link BackupDocumentCommand}): its
 * result names the backup's copy in the server's storage, which the file task fetches.
 */
public class SerializeCommand extends BackupDocumentCommand {
    private static final long serialVersionUID = 1L;

    public SerializeCommand(final RecordRepository application) {
        super((ApplicationId) application);
    }
}
