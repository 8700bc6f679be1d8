package com.misalia.app.domain.entity.design;

import com.misalia.app.model.types.submission.DefinitionId;

/**
 * The ID of a process definition as the client screens hold it: the key that the process
 * definition requests take (RetrieveProcessDefinition's ProcessDefinitionKey). The domain's key
 * (ProcessDefinitionRef) implements it.
 */
public interface ProcessDefId extends DefinitionId, com.misalia.app.domain.model.design.FormDefinition {
}
