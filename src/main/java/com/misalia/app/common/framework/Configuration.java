package com.misalia.app.common.framework;

import com.misalia.basis.message.Message;
import com.misalia.basis.tasks.TaskMessage;
import com.misalia.basis.tasks.TaskService;

/**
 * The listener of a task that the client's models are given: a
 * {@link com.misalia.basis.config.Configuration}, which the command bus reports a request's
 * progress to, and the {@link BusyIndicator} that the shared tasks (clipboard copies, async tasks)
 * are given: start, show and stop lead to its onStart, onResult and onFinish. It is also the
 * {@link TaskService} that the task list is given: a task's start and end are the same calls, and
 * its coded messages are shown.
 */
public interface Configuration extends com.misalia.basis.config.Configuration, BusyIndicator, TaskService {

    @Override
    public default void start() {
        onStart();
    }

    @Override
    public default void stop() {
        onFinish();
    }

    @Override
    public default void show(Message message) {
        onResult(message);
    }

    /** A task reports its progress: the message is shown, as {@link #show(Message)} shows it (the file tasks). */
    public default void report(Message message) {
        show(message);
    }

    @Override
    public default void begin() {
        onStart();
    }

    @Override
    public default void end() {
        onFinish();
    }

    @Override
    public default void taskStarted() {
        onStart();
    }

    @Override
    public default void taskFinished() {
        onFinish();
    }

    /** A coded message is shown as {@link #show(Message)} shows it; another task message is not kept. */
    @Override
    public default void show(TaskMessage message) {
        if (message instanceof Message) {
            show((Message) message);
        }
    }
}
