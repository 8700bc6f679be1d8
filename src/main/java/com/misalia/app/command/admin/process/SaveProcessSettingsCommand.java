package com.misalia.app.command.admin.process;

import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.app.form.task.UpdateFinalizerTask;

/**
 * The process administration's save of a process definition's finalizer:
 * {@link UpdateFinalizerTask}; its result is the finalizer as stored.
 */
public class SaveProcessSettingsCommand extends UpdateFinalizerTask {

    public SaveProcessSettingsCommand(final ProcessSettings settings) {
        super((FormListDefinition) settings);
    }

    public ProcessSettings getResult() {
        return getFinalizer();
    }
}
