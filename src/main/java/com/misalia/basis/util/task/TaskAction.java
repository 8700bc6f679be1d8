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

    /**
     * The text that names this action in the requests it hands on: its class and mode,
     * e.g. "ReflectDocumentStep[STANDARD]".
     */
    protected String describe() {
        return getClass().getSimpleName() + "[" + mode + "]";
    }
}
