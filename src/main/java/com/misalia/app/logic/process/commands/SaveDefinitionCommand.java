package com.misalia.app.logic.process.commands;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.form.task.UpdateFinalizerTask;
import com.misalia.basis.label.Label;

/**
 * The process definition editor's save of a definition's finalizer choice:
 * {@link UpdateFinalizerTask}; its result is the choice as stored.
 */
public class SaveDefinitionCommand extends UpdateFinalizerTask {

    private final Label label;

    public SaveDefinitionCommand(final ProcessDefinition definition) {
        super(((FinalizerChoice) definition).getFinalizer());
        this.label = definition.label();
    }

    public ProcessDefinition getResult() {
        return new FinalizerChoice(getFinalizer(), label);
    }
}
