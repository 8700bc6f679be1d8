package com.misalia.basis.server;

/**
 * The part of a command that a step belongs to: PREPARE before the work, MAIN the work itself,
 * FINISH after it.
 */
public enum StepMode {
    PREPARE, MAIN, FINISH
}
