package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.core.ExecutionContext;

/**
 * A command that a client sends to the server, carried out while the server holds the command's
 * locks; the results it leaves pending are resolved once it has run, before it goes back.
 */
public abstract class ServerAction extends SimpleCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Carries out the command; the caller holds the command's locks.
     */
    public abstract void executeInLock(ExecutionContext context);

    /**
     * Resolves the results that the command left pending; none unless the command has some.
     */
    public void refreshResults() {
    }

    @Override
    public final void execute(final CommandContext context) {
        executeInLock(context);
        refreshResults();
    }
}
