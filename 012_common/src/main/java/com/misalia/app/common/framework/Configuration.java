package com.misalia.app.common.framework;

import com.misalia.basis.message.Message;

/**
 * The listener of a task that the client's models are given (004's name): a
 * {@link com.misalia.basis.config.Configuration}, which the command bus reports a request's
 * progress to, and the {@link BusyIndicator} that the shared tasks (clipboard copies, async tasks)
 * are given: start, show and stop lead to its onStart, onResult and onFinish.
 */
public interface Configuration extends com.misalia.basis.config.Configuration, BusyIndicator {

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
}
