package com.misalia.app.service.command.process;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.process.ProcessSelection;
import com.misalia.app.logic.process.commands.SaveDefinitionCommand;

/**
 * Saves a process definition with the process selected for it, for the process definition screen:
 * the definition editor's save.
 */
public class ProcessCreate extends SaveDefinitionCommand {
    private static final long serialVersionUID = 1L;

    public ProcessCreate(final ProcessSelection selection) {
        super(selection);
    }

    /** The definition as stored, with its selection; null where it is not one. */
    public ProcessSelection getSelection() {
        final ProcessDefinition result = getResult();
        return result instanceof ProcessSelection ? (ProcessSelection) result : null;
    }
}
