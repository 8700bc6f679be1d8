package com.misalia.app.common.model;

import com.misalia.basis.tasks.TaskService;
import com.misalia.framework.ui.command.Command;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * A command that computes its result away from the event thread and hands it to
 * {@link #onResult} on the event thread; the task service hears when it starts and ends.
 *
 * @param <T> the type of the result
 * @param <U> the type of what {@link #call()} gives
 */
public abstract class AsyncTask<T, U> implements Command, Callable<U> {

    private final SettingsModel settings;
    private final TaskService service;

    protected AsyncTask(SettingsModel settings, TaskService service) {
        this.settings = settings;
        this.service = service;
    }

    /** Whether the task may run now: while its model's settings may be edited. */
    @Override
    public boolean isEnabled() {
        return settings.isEditingEnabled();
    }

    /** Computes the result; runs away from the event thread. */
    public abstract T compute();

    /** Takes the result; runs on the event thread. */
    public abstract void onResult(T result);

    @Override
    public void execute() {
        if (!isEnabled()) {
            return;
        }
        service.taskStarted();
        new SwingWorker<T, Object>() {
            @Override
            protected T doInBackground() {
                return compute();
            }

            @Override
            protected void done() {
                try {
                    onResult(get());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    final Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } finally {
                    service.taskFinished();
                }
            }
        }.execute();
    }
}
