package com.misalia.app.maintenance;

import com.misalia.app.domain.model.application.ApplicationSummary;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.i18n.text.Label;
import com.misalia.basis.i18n.text.MultilingualText;
import com.misalia.basis.server.ActionStep;
import com.misalia.basis.server.Step;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.Task;

/**
 * Two-step restore task. It records the audit target first, then restores from the source label
 * and keeps a summary of the restored application.
 */
public class RestoreApplication extends Task {

    final Label source;
    final MultilingualText name;
    final String description;
    ApplicationSummary result;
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
    public Step nextTask() {

        // Incremented before the switch, so calls one and two return the steps and any later call
        // returns null.
        step++;

        switch (step) {
            case 1:
                return new ActionStep(new LogRestoreStep(this, StepMode.PREPARE));
            case 2:
                return new ActionStep(
                        new RestoreStep(this, StepMode.MAIN)
                );
        }

        return null;
    }

    /**
     * Stays null until the restore step has run.
     */
    public ApplicationSummary getResult() {
        return result;
    }

    @Override
    protected LocalizedText buildTitle() {
        return MultilingualText.of(new String[][]{
                {"en", "Restore Application"},
                {"ja", "アプリケーションリストア"}
        });
    }

    @Override
    protected String describe() {
        return source + ", " + description;
    }
}
