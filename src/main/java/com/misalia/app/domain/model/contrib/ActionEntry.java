package com.misalia.app.domain.model.contrib;

import com.misalia.app.domain.model.history.ActionView;
import com.misalia.basis.model.data.HistoryModel;

import java.io.Serializable;

/**
 * An entry of a package's action history as the contributor's history view shows it.
 */
public interface ActionEntry extends Serializable, com.misalia.app.domain.model.workflow.ActionRecord,
        com.misalia.app.domain.model.workspace.ActionHistoryEntry {

    /** The action taken; null where the entry holds none yet. */
    ActionView getActionView();

    /** Whose history the entry belongs to: the workspace of the participant; null where unknown. */
    HistoryModel getHistoryModel();

    /** The comment given with the action; null where none. */
    String getComment();

    /** The action taken. */
    @Override
    default com.misalia.app.domain.model.spec.Spec getSpec() {
        return getActionView();
    }

    /** Whose history the entry belongs to. */
    @Override
    default com.misalia.basis.core.data.Summary getSummary() {
        return getHistoryModel();
    }

    /** The comment given with the action. */
    @Override
    default Object getDetails() {
        return getComment();
    }
}
