package com.misalia.basis.server;

import com.google.inject.Injector;
import com.misalia.basis.common.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executes commands on the server, in the calling thread: the command's injected members are
 * filled, its locks are held while it executes, and it executes in a context of its own.
 */
public class CommandExecutor {

    private static final Log LOG = LogFactory.getLog(CommandExecutor.class);

    private final Injector injector;

    /** Milliseconds the commands of this executor waited before they could start. */
    private final long waited;

    @Inject
    public CommandExecutor(final Injector injector) {
        this(injector, 0L);
    }

    private CommandExecutor(final Injector injector, final long waited) {
        this.injector = injector;
        this.waited = waited;
    }

    /**
     * @param waited milliseconds the commands waited before they could start
     * @return the executor that runs the commands
     */
    public CommandExecutor session(final long waited) {
        return new CommandExecutor(injector, waited);
    }

    /**
     * Executes the command; what it fails with reaches the caller.
     *
     * @return the context the command executed in, with the messages it showed
     */
    public CommandContext execute(final ServerCommand command) {
        injector.injectMembers(command);
        final CommandContext context = new CommandContext(command);
        final long start = System.currentTimeMillis();
        final List<LockUtil.UnLocker> held = new ArrayList<>();
        try {
            for (final Lock lock : command.getLocks()) {
                held.add(LockUtil.lock(lock));
            }
            if (command instanceof SimpleCommand) {
                ((SimpleCommand) command).execute(context);
            } else if (command instanceof SteppedCommand) {
                ((SteppedCommand) command).execute(context);
            } else if (command instanceof ServerOperation) {
                ((ServerOperation) command).execute(context);
            } else if (command instanceof com.misalia.basis.command.Executable) {
                // the notice commands
                ((com.misalia.basis.command.Executable) command).execute(context);
            } else {
                throw new IllegalArgumentException("Not an executable command: " + command.getClass().getName());
            }
        } finally {
            for (int i = held.size() - 1; i >= 0; i--) {
                held.get(i).close();
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug(command.getClass().getName() + ": waited " + waited + " ms, ran "
                        + (System.currentTimeMillis() - start) + " ms");
            }
        }
        return context;
    }
}
