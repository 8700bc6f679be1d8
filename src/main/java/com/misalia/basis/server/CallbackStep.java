package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A workflow step that calls back the given code where its scheduling says, typically once the
 * step before it has produced a result.
 */
public class CallbackStep extends ServerStep {

    private final Runnable callback;

    public CallbackStep(final Runnable callback, final Scheduling scheduling) {
        super(scheduling);
        this.callback = callback;
    }

    @Override
    public void run(final CommandContext context) {
        callback.run();
    }
}
