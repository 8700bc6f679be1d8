package com.misalia.app.requests.system.info;

import com.misalia.app.admin.task.RetrieveSystemEnvironmentInfoTask;
import com.misalia.app.ledger.model.SystemEnvironment;

/**
 * A client's request for a system environment: sent to the server it collects the server's
 * (as {@link RetrieveSystemEnvironmentInfoTask}); evaluated where it was not sent, it collects the
 * client's own.
 */
public class InfoRequest extends RetrieveSystemEnvironmentInfoTask {
    private static final long serialVersionUID = 1L;

    /**
     * The memory and virtual machine details are collected whichever dialog asks.
     *
     * @param modal the asking dialog's flag (the client's dialog is modal), which the request does not need
     * @param verbose whether a garbage collection runs before collecting
     */
    public InfoRequest(final boolean modal, final boolean verbose) {
        super(true, verbose);
    }

    /** The environment the request collected; a request that no server ran collects it here. */
    public SystemEnvironment evaluate() {
        if (getEnvironment() == null) {
            execute(null);
        }
        return getEnvironment();
    }
}
