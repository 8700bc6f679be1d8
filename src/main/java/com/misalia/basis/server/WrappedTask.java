package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A task that runs one workflow step in the context of its command.
 */
public class WrappedTask extends ServerTask {

    private final transient ServerStep step;

    public WrappedTask(final ServerStep step) {
        this.step = step;
    }

    public ServerStep getStep() {
        return step;
    }

    @Override
    public void execute(final CommandContext context) {
        step.run(context);
    }
}
