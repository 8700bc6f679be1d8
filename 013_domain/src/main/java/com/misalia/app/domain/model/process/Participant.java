package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * A participant of a process as the process administration lists it.
 */
public interface Participant extends Serializable {
}
