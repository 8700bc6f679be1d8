package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * The access policy of a process as the process administration shows it.
 */
public interface AccessPolicy extends Serializable {
}
