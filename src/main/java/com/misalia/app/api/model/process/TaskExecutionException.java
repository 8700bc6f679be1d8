package com.misalia.app.api.model.process;

/**
 * Thrown when a process instance cannot be created because one already exists for the same
 * fiscal year and period.
 */
public class TaskExecutionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TaskExecutionException() {
        super();
    }
}
