package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * A process as the process screens edit it.
 */
public interface ProcessModel extends Serializable {
}
