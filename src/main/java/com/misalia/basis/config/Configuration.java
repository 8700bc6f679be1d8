package com.misalia.basis.config;

import com.misalia.basis.message.GroupListener;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;

/**
 * Follows a task that the client runs: told when the task starts, of each result it reports, and
 * when it has finished (a dialog that shows the results, a log of them). The other methods of the
 * three calls, as the client's tasks make them, lead to the same three.
 */
public interface Configuration extends GroupListener, com.misalia.basis.message.MessageLog {

    /** The task starts. */
    public void onStart();

    /** The task reports a result. */
    public void onResult(OperationResult result);

    /** The task has finished. */
    public void onFinish();

    public default void begin() {
        onStart();
    }

    /** The task starts: {@link #onStart()}. */
    public default void start() {
        onStart();
    }

    /** The task has finished: {@link #onFinish()}. */
    public default void finish() {
        onFinish();
    }

    /**
     * A configuration that follows a task through the task service: the task starts and finishes
     * there, and each result that is a task message is shown there.
     */
    public static Configuration of(final com.misalia.basis.tasks.TaskService service) {
        return new Configuration() {
            @Override
            public void onStart() {
                service.taskStarted();
            }

            @Override
            public void onResult(OperationResult result) {
                if (result instanceof com.misalia.basis.tasks.TaskMessage) {
                    service.show((com.misalia.basis.tasks.TaskMessage) result);
                }
            }

            @Override
            public void onFinish() {
                service.taskFinished();
            }
        };
    }

    public default void open() {
        onStart();
    }

    public default void log(OperationResult result) {
        onResult(result);
    }

    public default void add(OperationResult result) {
        onResult(result);
    }

    public default void publish(OperationResult result) {
        onResult(result);
    }

    public default void applyResult(OperationResult result) {
        onResult(result);
    }

    public default void end() {
        onFinish();
    }

    /** The task reports its closing result: {@link #onResult(OperationResult)}. */
    public default void complete(OperationResult result) {
        onResult(result);
    }

    public default void close() {
        onFinish();
    }

    public default void release() {
        onFinish();
    }

    @Override
    public default void beginGroup() {
        onStart();
    }

    @Override
    public default void show(Message message) {
        onResult(message);
    }

    @Override
    public default void endGroup() {
        onFinish();
    }
}
