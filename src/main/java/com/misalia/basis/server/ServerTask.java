package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.io.Serializable;

/**
 * A unit of work that the server runs for a client; as a step of a command it runs once.
 */
public abstract class ServerTask implements CommandStep, Serializable {

    private final TaskKind kind;

    protected ServerTask() {
        this(TaskKind.DEFAULT);
    }

    protected ServerTask(final TaskKind kind) {
        this.kind = kind;
    }

    public TaskKind getKind() {
        return kind;
    }

    /**
     * Runs the task in the context of the command that created it.
     */
    @Override
    public abstract void execute(CommandContext context);
}
