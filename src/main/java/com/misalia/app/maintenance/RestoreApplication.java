/*
 * Restores an application from a backup file in two steps, under a given source label and name.
 * The first step only sets the log target. The second restores the application and then reads the
 * restored entry into result, which getResult returns and which is null before then. The
 * description field also serves as the backup file path.
 */
package com.misalia.app.maintenance;

import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.SteppedCommand;

public class RestoreApplication extends SteppedCommand {

    final Label source;
    final MultilingualText name;
    final String description;
    ApplicationEntry result;
    private int step = 0;

    public RestoreApplication(Label source, MultilingualText name, String description) {
        this.source = source;
        this.name = name;
        this.description = description;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public CommandStep createStep() {

        // As in BackupApplication, step counts up before the switch, so the third and later calls
        // yield null.
        step++;

        switch (step) {
            case 1:
                return new SingleTask(new LogRestoreStep(this, StepMode.PREPARE));
            case 2:
                return new SingleTask(
                        new RestoreStep(this, StepMode.MAIN)
                );
        }

        return null;
    }

    /** The path of the backup file that the restore step reads: the description given. */
    protected String getBackupFile() {
        return description;
    }

    public ApplicationEntry getResult() {
        return result;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][]{
                {"en", "Restore Application"},
                {"ja", "アプリケーションリストア"}
        });
    }

    @Override
    protected String getKey() {
        // The key joins source and description with ", "; for example, source X and file b.zip
        // give "X, b.zip".
        return source + ", " + description;
    }
}
