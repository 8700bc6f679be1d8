package com.misalia.basis.audit;

/**
 * Marks a command whose runs are written to the audit log, with the target it names.
 */
public interface Audited {
}
