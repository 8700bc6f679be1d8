package com.misalia.scripting.language.binding.task;

/**
 * Base for all tasks. A set error overrides both subclass answers: it stops proceeding and marks
 * the task done.
 */
public abstract class BaseTask<T> implements Task<T> {

    private TaskException error;

    @Override
    public boolean canProceed() {
        // The error check comes first, so a task with an error never proceeds, whatever the
        // subclass returns.
        if (error != null) {
            return false;
        }
        return completesImmediately();
    }

    @Override
    public boolean isDone() {
        // A task with an error counts as done even if its own work never finished.
        if (error != null) {
            return true;
        }
        return isFinished();
    }

    @Override
    public void setError(TaskException thrown) {
        this.error = thrown;
    }

    @Override
    public TaskException getError() {
        return this.error;
    }

    /**
     * Returns whether the task can proceed when no error has been set.
     */
    protected abstract boolean completesImmediately();

    /**
     * Returns true when the task execution is finished.
     */
    protected abstract boolean isFinished();

}
