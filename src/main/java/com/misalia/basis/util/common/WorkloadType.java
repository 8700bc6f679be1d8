package com.misalia.basis.util.common;

/**
 * The kind of work that the next step of a {@link SteppedTask} does: IO reads the stored data,
 * COMPUTE works in memory, TRANSACTION writes the stored data.
 */
public enum WorkloadType {
    IO,
    COMPUTE,
    TRANSACTION
}
