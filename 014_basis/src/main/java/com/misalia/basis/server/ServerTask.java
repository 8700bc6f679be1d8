package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.io.Serializable;

/**
 * A unit of work that the server runs for a client.
 */
public abstract class ServerTask implements Serializable {

    /**
     * Runs the task in the context of the command that created it.
     */
    public abstract void execute(CommandContext context);
}
