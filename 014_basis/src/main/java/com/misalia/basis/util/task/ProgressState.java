package com.misalia.basis.util.task;

/**
 * Whether a running task may be stopped at its current step.
 */
public enum ProgressState {
    /** The task may be cancelled now. */
    INTERRUPTIBLE,
    /** The task may be cancelled only with care, e.g. losing what the step has read. */
    RESTRICTED,
    /** The task must not be cancelled until the step ends. */
    UNINTERRUPTIBLE
}
