package com.misalia.app.domain.model.process;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;

/**
 * A process definition as the process administration selects it: the key of the definition, the
 * value of each definition option that the process list gives.
 */
public interface ProcessDefinition extends ProcessDefinitionKey {
}
