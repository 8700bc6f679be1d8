package com.misalia.app.service.command.process;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.entity.process.ProcessSelection;
import com.misalia.app.logic.process.commands.LoadDefinitionCommand;

/**
 * Loads a process definition with the process it names, for the process definition screen: the
 * definition editor's load, of the definition that the request names.
 */
public class ProcessLoad extends LoadDefinitionCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param definition the application
     * @param request    the definition to load; it names the definition where it is its id
     */
    public ProcessLoad(final Definition definition, final ProcessDefinition request) {
        super(definition, request instanceof ProcessDefId ? (ProcessDefId) request : null);
    }

    /** The definition loaded, with its selection; null where it is not one. */
    public ProcessSelection getSelection() {
        final ProcessDefinition result = getResult();
        return result instanceof ProcessSelection ? (ProcessSelection) result : null;
    }
}
