/*
 * Unchecked exception wrapping a task's underlying cause, as stored by setError.
 */
package com.misalia.scripting.language.binding.task;

public class TaskException extends RuntimeException {

    public TaskException(Throwable t) {
        super(t);
    }
}
