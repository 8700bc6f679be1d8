package com.misalia.app.domain.model.process;

import com.misalia.app.api.core.process.ProcessActionType;

/**
 * An action that the process administration offers on a process (the panel's process commands):
 * the server's action type that it runs.
 */
public interface Permission {

    /** No action: the process list is read again and the process selected (after its creation). */
    Permission DEFAULT = () -> null;

    /** The action that the server runs; null for none. */
    ProcessActionType getActionType();
}
