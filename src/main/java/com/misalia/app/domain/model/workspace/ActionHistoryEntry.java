package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An entry of a submission's action history as the contributor's history list shows it.
 */
public interface ActionHistoryEntry extends Serializable, com.misalia.app.domain.model.workflow.ActionRecord {

    /** The view of the action taken. */
    com.misalia.app.domain.model.spec.Spec getSpec();

    /** The state that the action left. */
    com.misalia.basis.core.data.Summary getSummary();

    /** What the history shows of the entry when it is chosen: the comment given with the action. */
    Object getDetails();
}
