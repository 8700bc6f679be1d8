package com.misalia.basis.server;

import com.misalia.basis.message.MessageSink;

/**
 * A request that knows the executor it runs on.
 */
public abstract class ExecutorTask extends ServerRequest {

    private static final long serialVersionUID = 1L;

    private final transient RequestExecutor executor;

    protected ExecutorTask(final RequestExecutor executor) {
        this.executor = executor;
    }

    /**
     * A task runs where it is made, so no messages are kept for a client to show.
     */
    @Override
    public boolean hasDisplay() {
        return false;
    }

    /**
     * Runs this task on its executor, which hands it the sink.
     */
    public void execute(final MessageSink sink) {
        executor.execute(this, sink);
    }
}
