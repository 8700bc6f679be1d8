package com.misalia.basis.server;

import com.misalia.basis.message.LocalizedText;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A command that a client sends to the server.
 */
public abstract class ServerCommand implements Serializable {

    /** The server instance the command must run on; null for the one that receives it. */
    protected final ServerInstance server;

    private String detail;

    protected ServerCommand() {
        this(null);
    }

    protected ServerCommand(final ServerInstance server) {
        this.server = server;
    }

    /**
     * @return the locks held while the command executes; none unless the command names them.
     */
    public List<Lock> getLocks() {
        return Collections.emptyList();
    }

    /**
     * @return the command's name for the log.
     */
    protected abstract LocalizedText getTitle();

    /**
     * Sets the detail of the command's log entry.
     */
    protected void setDetail(final String detail) {
        this.detail = detail;
    }

    /**
     * @return the detail of the command's log entry; null until set.
     */
    public String getDetail() {
        return detail;
    }
}
