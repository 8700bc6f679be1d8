package com.misalia.basis.config;

import com.misalia.basis.message.GroupListener;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;

/**
 * Follows a task that the client runs: told when the task starts, of each result it reports, and
 * when it has finished (a dialog that shows the results, a log of them). The other names of the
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

    /** The task reports its closing result (= {@link #onResult(OperationResult)}). */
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
