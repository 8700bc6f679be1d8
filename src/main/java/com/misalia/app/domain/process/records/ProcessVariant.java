package com.misalia.app.domain.process.records;

/**
 * A variant of a process definition that the definition editor chooses among: the value of a
 * choice of the definition's options (the participants that may finalize its processes).
 */
public interface ProcessVariant {
}
