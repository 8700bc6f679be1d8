package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * A node of a process definition.
 */
public interface DefinitionNode extends Serializable {
}
