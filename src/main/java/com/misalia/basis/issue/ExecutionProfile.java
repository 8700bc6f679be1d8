package com.misalia.basis.issue;

/**
 * The profile that a document job runs under: its limits and options, as the job's host sets them.
 */
public interface ExecutionProfile {
}
