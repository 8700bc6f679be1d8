package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * The id of the process that a contributor's workspace belongs to.
 */
public interface ProcessId extends Serializable {
}
