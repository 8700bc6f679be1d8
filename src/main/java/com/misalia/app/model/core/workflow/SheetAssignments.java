package com.misalia.app.model.core.workflow;

import java.io.Serializable;

/**
 * A workspace's sheets as one viewer sees them: which packages the viewer may edit or view, and
 * the submissions with their status ({@link com.misalia.app.api.model.submission.WorkspaceStatus}).
 */
public interface SheetAssignments extends Serializable {
}
