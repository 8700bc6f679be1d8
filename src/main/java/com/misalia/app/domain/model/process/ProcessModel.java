package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * A process as the process screens edit it. The Browser gives its application by it (the editions
 * of a participant are listed for it).
 */
public interface ProcessModel extends Serializable, com.misalia.app.core.domain.model.ApplicationId {
}
