package com.misalia.app.data.model.process;

import java.io.Serializable;

/**
 * A step of a process that the contributor's workspace selects.
 */
public interface ProcessStep extends Serializable {
}
