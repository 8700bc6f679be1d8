package com.misalia.basis.util.task;

/**
 * How an action of a task step runs; STANDARD is the ordinary run.
 */
public enum ActionMode {
    STANDARD
}
