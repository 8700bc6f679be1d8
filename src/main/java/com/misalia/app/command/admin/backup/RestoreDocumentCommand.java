package com.misalia.app.command.admin.backup;

import com.misalia.app.maintenance.RestoreApplication;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.storage.StorageManager;
import com.misalia.basis.text.i18n.MultilingualText;

/**
 * The Manager's request that restores an uploaded backup as a new application with the label and
 * name ({@link RestoreApplication}): the backup is the file of the server's storage that the upload
 * named.
 */
public class RestoreDocumentCommand extends RestoreApplication {

    public RestoreDocumentCommand(final Label label, final MultilingualText name, final String backup) {
        super(label, name, backup);
    }

    /** The uploaded file of the server's storage that the backup names. */
    @Override
    protected String getBackupFile() {
        return ServiceLocator.get(StorageManager.class).getFile(super.getBackupFile()).getPath();
    }
}
