package com.misalia.app.data.model.process;

import java.io.Serializable;

/**
 * The contributor's session on a process: the process that the panel works on.
 */
public interface ProcessSession extends Serializable {
}
