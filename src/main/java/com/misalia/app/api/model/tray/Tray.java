package com.misalia.app.api.model.tray;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.core.workflow.SubmissionStatus;
import java.util.List;

/**
 * A submission tray (one package of a workspace) as the tray services hand it out: its package definition, status, the submissions in it, and who may submit into it.
 */
public interface Tray {

    SubmissionStatus getTrayPermission();

    PermissionSet getPermissionSet();

    boolean canSubmit(Criteria executor);

    boolean canSubmitAs(Criteria executor);

    List<Candidate> getAssignments();
}
