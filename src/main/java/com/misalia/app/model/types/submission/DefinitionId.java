package com.misalia.app.model.types.submission;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.basis.label.ByteKey;

/**
 * The id of a business process definition. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue). It is the key the process definitions are looked up by.
 */
public interface DefinitionId extends ByteKey, ProcessDefinitionKey {
}
