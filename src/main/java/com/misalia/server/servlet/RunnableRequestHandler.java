package com.misalia.server.servlet;

import com.misalia.basis.message.MessageSink;
import com.misalia.basis.server.ExecutorTask;
import com.misalia.basis.server.RequestExecutor;

/**
 * Adapts a Runnable to an ExecutorTask bound to the given RequestExecutor. Handling runs the
 * action directly on the calling thread, so its exceptions reach the caller.
 */
class RunnableRequestHandler extends ExecutorTask {

    private final Runnable action;

    RunnableRequestHandler(Runnable action, RequestExecutor requestExecutor) {
        super(requestExecutor);
        this.action = action;
    }

    /**
     Runs the wrapped action; the message sink is not used.
     */
    public void handle(MessageSink message) {
        action.run();
    }
}
