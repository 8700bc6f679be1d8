package com.misalia.app.common.model;

import com.misalia.app.common.command.AsyncCommand;
import com.misalia.app.common.command.CommandOwner;
import com.misalia.basis.task.TaskService;

/**
 * A task of a settings model that does its work off the Swing thread (an {@link AsyncCommand}):
 * start() runs {@link #execute()} in the background while the model is busy and the task service
 * shows the task; the result is then handed to {@link #onResult} on the Swing thread, or the
 * failure to the thread's handler.
 *
 * @param <T> the type of the result
 * @param <V> the type of the progress values
 */
public abstract class ModelAction<T, V> extends AsyncCommand<T, V> {

    /** The model that is busy while the task runs; may be null. */
    protected final SettingsModel model;

    /** Shows the task's start, messages and end; may be null. */
    protected final TaskService taskService;

    protected ModelAction(final SettingsModel model, final TaskService taskService) {
        super(ownerOf(model), null);
        this.model = model;
        this.taskService = taskService;
    }

    /** The model as the owner that is busy while the task runs. */
    private static CommandOwner ownerOf(final SettingsModel model) {
        if (model == null) {
            return null;
        }
        return new CommandOwner() {
            @Override
            public boolean isBusy() {
                return model.isBusy();
            }

            @Override
            public void setBusy(final boolean busy) {
                model.setDisabled(busy);
            }
        };
    }

    /** Whether the task may start now: while its model is not busy. */
    public boolean isAvailable() {
        return model == null || !model.isBusy();
    }

    @Override
    public boolean canExecute() {
        return isAvailable();
    }

    /** Starts the task; nothing happens while it is not available. */
    @Override
    public void start() {
        if (!isAvailable()) {
            return;
        }
        super.start();
    }

    @Override
    public void prepare() {
        if (taskService != null) taskService.taskStarted();
    }

    @Override
    public final void onSuccess(final T result) {
        try {
            onResult(result);
        } finally {
            finished();
        }
    }

    /** A failure of the work goes to the thread's handler. */
    @Override
    public void onError(final Throwable error) {
        try {
            final Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        } finally {
            finished();
        }
    }

    /** Handles the result on the Swing thread. */
    public void onResult(final T value) {
    }

    private void finished() {
        if (taskService != null) taskService.taskFinished();
    }
}
