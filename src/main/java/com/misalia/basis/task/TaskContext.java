package com.misalia.basis.task;

/**
 * The context a task runs in. run executes a task in the calling thread, in a context of its own.
 */
public final class TaskContext {

    private TaskContext() {
    }

    public static void run(final Task task) {
        task.execute(new TaskContext());
    }
}
