package com.misalia.app.service.command.design;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.form.task.ProcessDefinitionList;
import com.misalia.basis.model.types.Reference;

import java.util.List;

/**
 * Lists the application's process definitions, for the Manager's process definitions
 * model; {@code getDefinitions} gives each definition's ID with its label and name.
 */
public class TableRepaintTask extends ProcessDefinitionList {

    private static final long serialVersionUID = 1L;

    /** The context is the application whose process definitions are edited. */
    public TableRepaintTask(final ApplicationId context) {
        super(context);
    }

    /** The definitions as the session lists them (the domain's keys are process definition IDs). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<Reference<ProcessDefId>> getDefinitions() {
        return (List) getProcessDefinitions();
    }
}
