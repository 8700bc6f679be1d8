package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A job that the server runs as another command: it holds that command's locks, executes it and
 * shows its detail. The job reads its results from {@link #command}.
 *
 * @param <C> the command run
 */
public abstract class DelegatingJob<C extends SimpleCommand> extends ServerJob {

    private static final long serialVersionUID = 1L;

    /** The command that does the work. */
    protected final C command;

    protected DelegatingJob(final C command) {
        this.command = command;
    }

    @Override
    public List<Lock> getLocks() {
        return command.getLocks();
    }

    @Override
    public void execute(final CommandContext context) {
        command.execute(context);
        setDetail(command.getDetail());
    }
}
