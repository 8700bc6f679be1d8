package com.misalia.app.command.admin.backup;

import com.misalia.app.maintenance.BackupApplication;
import com.misalia.app.model.store.entity.ApplicationEntry;

/**
 * The Manager's backup request for an application ({@link BackupApplication}); its result is the
 * server's path of the backup, which the client then downloads.
 */
public class BackupDocumentCommand extends BackupApplication {

    public BackupDocumentCommand(final ApplicationEntry application) {
        super(application.applicationId);
    }

    public String getResult() {
        return getBackupPath();
    }
}
