/*
 * Loads a process definition for editing: the inherited retrieval fetches its finalizer data,
 * execute then reads the definition's label from the session's definition manager, and getResult
 * pairs both. Call execute before getResult, since the label stays unset until then.
 */
package com.misalia.app.logic.process.commands;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.form.task.FinalizerRetrieval;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

/**
 * The process definition editor's load of a definition: {@link FinalizerRetrieval}, whose result
 * is the definition's finalizer choice under the definition's label.
 */
public class LoadDefinitionCommand extends FinalizerRetrieval {

    private final ProcessDefId definition;
    /**
     * Set only by execute, so it is null before the command has run.
     */
    private Label label;

    public LoadDefinitionCommand(final RecordRepository context, final ProcessDefId definition) {
        super(context, definition);
        this.definition = definition;
    }

    @Override
    public void execute(final CommandContext input) {
        super.execute(input);
        // Runs after the inherited retrieval, looking the route up by the id the constructor kept.
        label = ServiceLocator.lookup(SessionService.class).getSession(application)
                .getProcessDefinitionManager().getRoute(definition).label();
    }

    public ProcessDefinition getResult() {
        // Builds a new FinalizerChoice on each call.
        return new FinalizerChoice(getFinalizer(), label);
    }
}
