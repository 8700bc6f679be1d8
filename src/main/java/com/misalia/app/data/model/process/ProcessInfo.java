package com.misalia.app.data.model.process;

import java.io.Serializable;

/**
 * What the contributor's workspace shows of the selected process.
 */
public interface ProcessInfo extends Serializable, com.misalia.app.core.entity.record.ProcessState {
}
