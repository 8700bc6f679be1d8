/*
 * Runs the inherited finalizer retrieval for a design and a process definition, and hands what it
 * read back as the command's result.
 */
package com.misalia.app.command.admin.process;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.app.form.task.FinalizerRetrieval;

/**
 * The load of a process definition's finalizer and its candidates: {@link FinalizerRetrieval}.
 */
public class LoadProcessSettingsCommand extends FinalizerRetrieval {

    public LoadProcessSettingsCommand(final Design context, final ProcessDefinition definition) {
        super(context, definition);
    }

    public ProcessSettings getResult() {
        // Returns the superclass's finalizer as is, under the result name that callers of the
        // command read.
        return getFinalizer();
    }
}
