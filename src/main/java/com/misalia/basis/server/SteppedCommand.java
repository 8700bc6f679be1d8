package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A command that executes as a sequence of steps: execute asks for the next step until
 * createStep gives null.
 */
public abstract class SteppedCommand extends ServerCommand {

    protected abstract String getKey();

    /**
     * @return the next step, or null when the command has ended
     */
    public abstract CommandStep createStep();

    public boolean isAsync() {
        return true;
    }

    /**
     * Whether the command may run again after a failure; a command that says nothing may.
     */
    public boolean isRetryable() {
        return true;
    }

    /**
     * Whether the result of the command may be kept for a command with an equal key; a command that
     * says nothing allows it.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Whether the steps run inside a transaction; a command that says nothing runs without one.
     */
    public boolean isTransactional() {
        return false;
    }

    public void execute(final CommandContext context) {
        for (CommandStep step = createStep(); step != null; step = createStep()) {
            step.execute(context);
        }
    }

    public void setTarget(final String target) {
        setDetail(target);
    }
}
