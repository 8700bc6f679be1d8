package com.misalia.app.domain.model.process;

import java.io.Serializable;

/**
 * What the process screens show of a process.
 */
public interface ProcessInfo extends Serializable {
}
