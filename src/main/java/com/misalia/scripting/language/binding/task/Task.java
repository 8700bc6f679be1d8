package com.misalia.scripting.language.binding.task;

import com.misalia.basis.util.status.Status;

/**
 * A unit of scripted work that a caller polls. It calls execute, then checks isDone and canProceed
 * to decide whether to run it again.
 */
public interface Task<T> {

    /**
     * The result of the task execution, if any. Tasks with no resultant value
     * can return null.
     */
    T getResult();

    /**
     * Executes the task.
     */
    void execute();

    /**
     * Returns false if an error is set on the task, otherwise whether the
     * task can proceed.
     */
    boolean canProceed();

    /**
     * Returns the status of the task.
     */
    Status getStatus();

    /**
     * Returns true if the task is complete or has an error, in which case
     * no further execution attempts should be made. Returns false if further
     * execution attempts should be made.
     */
    boolean isDone();

    /**
     * Sets an error on the task.
     */
    void setError(TaskException thrown);

    /**
     * Returns the task's error, or null if there is none.
     */
    TaskException getError();

}
