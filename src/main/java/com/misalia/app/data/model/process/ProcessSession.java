package com.misalia.app.data.model.process;

import com.misalia.app.api.ledger.process.ProcessKey;

import java.io.Serializable;

/**
 * The contributor's session on a process: the process that the panel works on, by its key.
 */
public interface ProcessSession extends Serializable, ProcessKey {
}
