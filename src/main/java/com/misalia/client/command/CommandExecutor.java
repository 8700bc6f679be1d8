package com.misalia.client.command;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.server.ServerCommand;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The command bus of the Manager's editors: the connection that their requests run through (a
 * {@link com.misalia.data.cache.DataCache}), and the files that their tasks send to the server and
 * fetch from it.
 */
public interface CommandExecutor extends CommandBus, com.misalia.data.cache.DataCache {

    /** Runs the request on the server and gives it back filled. */
    @Override
    default Object fetch(final Object request) {
        return execute(request);
    }

    /** Requests run while the connection is signed in. */
    @Override
    default boolean isOpen() {
        return isLoggedIn();
    }

    /**
     * Runs the request through this bus; the settings show the work as busy meanwhile, and the
     * answer when it is a result (see {@link #send(Object, com.misalia.basis.config.Configuration)}).
     */
    @Override
    default void register(final Object request, final Configuration settings) {
        send(request, settings);
    }

    /**
     * Runs the command with a listener that is told when it starts, of the answer when the answer
     * is a result, and when it has finished (as {@link #send(Object, com.misalia.basis.config.Configuration)}).
     *
     * @return the command as the server filled it
     */
    default <T extends ServerCommand> T execute(final T command, final Configuration listener) {
        return send(command, listener);
    }

    /**
     * Sends the stream's bytes to the server, which keeps them as a file.
     *
     * @return the server's name of the file, by which later requests refer to it
     */
    default String read(final InputStream input, final long length, final Configuration listener) {
        throw new UnsupportedOperationException(getClass().getName() + " sends no files");
    }

    /** Writes the server's file of the given name to the stream. */
    default void write(final String name, final OutputStream output, final Configuration listener) {
        throw new UnsupportedOperationException(getClass().getName() + " fetches no files");
    }

    /** Runs the command, telling the sink that a task started and finished. */
    default <T extends ServerCommand> T execute(final T command, final com.misalia.basis.tasks.TaskService sink) {
        sink.taskStarted();
        try {
            return execute(command);
        } finally {
            sink.taskFinished();
        }
    }

    /** Runs the command, telling the task service that a task started and finished. */
    default <T extends ServerCommand> T execute(final T command, final com.misalia.basis.task.TaskService sink) {
        sink.taskStarted();
        try {
            return execute(command);
        } finally {
            sink.taskFinished();
        }
    }

    /** Sends the stream's bytes to the server while the task service shows the work. */
    default String read(final InputStream input, final long length, final com.misalia.basis.task.TaskService tasks) {
        return read(input, length, listenerOf(tasks));
    }

    /** Writes the server's file of the given name to the stream while the task service shows the work. */
    default void write(final String name, final OutputStream output, final com.misalia.basis.task.TaskService tasks) {
        write(name, output, listenerOf(tasks));
    }

    /** The task service as a listener: it is told when the work starts and ends, and of its messages. */
    private static Configuration listenerOf(final com.misalia.basis.task.TaskService tasks) {
        if (tasks instanceof Configuration)
            return (Configuration) tasks;
        return new Configuration() {
            @Override
            public void onStart() {
                tasks.taskStarted();
            }

            @Override
            public void onResult(final com.misalia.basis.message.OperationResult result) {
                if (result instanceof com.misalia.basis.tasks.TaskMessage)
                    tasks.show((com.misalia.basis.tasks.TaskMessage) result);
            }

            @Override
            public void onFinish() {
                tasks.taskFinished();
            }
        };
    }
}
