package com.misalia.app.domain.process.command;

import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.domain.model.process.Permission;

/**
 * The process administration's actions on a process, each the server's action type that it runs
 * ({@code ProcessActionCommand}), with the caption key of its button.
 */
public enum ProcessCommand implements Permission {

    /** Starts an active process. */
    OPEN(ProcessActionType.START, "button.open"),
    /** Finalizes a started process. */
    CLOSE(ProcessActionType.FINISH, "button.close"),
    /** Opens the year again under the definition's current version. */
    REFRESH(ProcessActionType.OPEN_YEAR, "button.refresh"),
    /** Carries the shared workspace's data forward into the process. */
    INTAKE(ProcessActionType.CARRY_FORWARD, "button.intake"),
    /** Publishes the finalizer's data. */
    PUBLISH(ProcessActionType.FINALIZE, "button.publish"),
    /** Takes a finalized process back to started. */
    REOPEN(ProcessActionType.REBUILD, "button.reopen"),
    /** Removes the process. */
    PURGE(ProcessActionType.CLOSE, "button.purge");

    private final ProcessActionType actionType;
    public final String code;

    ProcessCommand(final ProcessActionType actionType, final String code) {
        this.actionType = actionType;
        this.code = code;
    }

    @Override
    public ProcessActionType getActionType() {
        return actionType;
    }
}
