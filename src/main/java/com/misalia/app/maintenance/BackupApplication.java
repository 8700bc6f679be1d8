/*
 * Backs up one application in two steps and exposes the backup path. createStep hands out a
 * logging step and then the backup step, which writes the path into backupPath. getBackupPath
 * returns null until that step has run.
 */
package com.misalia.app.maintenance;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.StepMode;

public class BackupApplication extends ApplicationCommand {

    String backupPath;
    private int step = 0;

    public BackupApplication(ApplicationId application) {
        super(application);
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public CommandStep createStep() {

        // step is incremented before the switch, so the first call takes case 1, and every call
        // from the third on returns null.
        step++;

        switch (step) {
            case 1:
                return new SingleTask(new LogBackupStep(this, StepMode.PREPARE));
            case 2:
                return new SingleTask(
                        new BackupStep(this, StepMode.MAIN)
                );
        }

        return null;
    }

    public String getBackupPath() {
        return backupPath;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][]{
                {"en", "Backup Application"},
                {"ja", "アプリケーションバックアップ"}
        });
    }

    @Override
    protected String getKey() {
        return application + "";
    }
}
