package com.misalia.app.domain.model.access;

/**
 * A participant as the process administration offers it for a definition's finalizer: the value
 * of a participant option (a participant's id).
 */
public interface Participant {
}
