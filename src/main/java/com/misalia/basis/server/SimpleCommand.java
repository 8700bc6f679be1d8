package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A command that executes in one go. Its key names what it acts on, its target what the log shows.
 */
public abstract class SimpleCommand extends ServerCommand {

    private final Cause cause;

    /**
     * A command that another command or task started.
     */
    protected SimpleCommand() {
        this(Cause.SECONDARY);
    }

    protected SimpleCommand(final Cause cause) {
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }

    /**
     * @return what the command acts on, for the log; null when it names nothing
     */
    protected String getKey() {
        return null;
    }

    public abstract void execute(CommandContext context);

    public void setTarget(final String target) {
        setDetail(target);
    }
}
