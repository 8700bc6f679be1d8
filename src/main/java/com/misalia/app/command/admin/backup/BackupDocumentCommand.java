package com.misalia.app.command.admin.backup;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.maintenance.BackupApplication;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.TransactionalAction;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The Manager's backup request for an application ({@link BackupApplication}): once the backup is
 * written, a copy of it goes into the server's storage, whose name is the result that the client
 * then downloads.
 */
public class BackupDocumentCommand extends BackupApplication {

    /** The copy's name in the server's storage; null until the command has run. */
    private String stored;

    private boolean storing;

    public BackupDocumentCommand(final ApplicationEntry application) {
        this(application.applicationId);
    }

    public BackupDocumentCommand(final ApplicationId application) {
        super(application);
    }

    /** The backup's steps, then the one that puts its copy into the storage. */
    @Override
    public CommandStep createStep() {
        final CommandStep step = super.createStep();
        if (step != null || storing) {
            return step;
        }
        storing = true;
        return new SingleTask(new TransactionalAction(StepMode.MAIN) {
            @Override
            public void execute(final CommandContext context) {
                final File copy = ServiceLocator.get(StorageManager.class).createFile();
                try {
                    Files.copy(Paths.get(getBackupPath()), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (final IOException e) {
                    throw new UncheckedIOException(e);
                }
                stored = copy.getName();
            }
        });
    }

    /** The name of the backup's copy in the server's storage. */
    public String getResult() {
        return stored;
    }
}
