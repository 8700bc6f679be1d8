package com.misalia.basis.util.task;

/**
 * One action of a task step, run in its mode.
 */
public abstract class TaskAction {

    private final ActionMode mode;

    protected TaskAction(final ActionMode mode) {
        this.mode = mode;
    }

    public ActionMode getMode() {
        return mode;
    }

    public abstract void execute();
}
