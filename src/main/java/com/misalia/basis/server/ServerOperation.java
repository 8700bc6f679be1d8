package com.misalia.basis.server;

import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * An operation that a client sends to the server, which executes it and logs its description,
 * target and details: a command whose context is handed in as an ExecutionContext.
 */
public abstract class ServerOperation extends ServerCommand {

    private static final long serialVersionUID = 1L;

    /** Null for an operation that only reads. */
    protected final OperationMode mode;

    private final List<String> logDetails = new ArrayList<>();

    protected ServerOperation() {
        this(null);
    }

    protected ServerOperation(final OperationMode mode) {
        this.mode = mode;
    }

    /**
     * The locks to hold while the operation runs; an operation that names none runs unlocked.
     */
    public List<Lock> getLocks() {
        return Collections.emptyList();
    }

    public abstract void execute(ExecutionContext context);

    /**
     * @return the operation's name for the log.
     */
    protected abstract LocalizedText getDescription();

    /**
     * An operation's title is its description.
     */
    @Override
    protected LocalizedText getTitle() {
        return getDescription();
    }

    /**
     * @return what the operation works on, for the log; empty unless the operation gives one.
     */
    protected String getLogTarget() {
        return "";
    }

    /**
     * Adds a detail to the operation's log entry.
     */
    protected void addLogDetail(final String detail) {
        logDetails.add(detail);
    }
}
