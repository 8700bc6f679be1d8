package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * A workflow process shown in a process row.
 */
public interface WorkflowProcess extends Serializable {
}
