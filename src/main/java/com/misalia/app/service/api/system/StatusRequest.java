package com.misalia.app.service.api.system;

import com.misalia.app.admin.task.RetrieveSystemStatusTask;
import com.misalia.app.ledger.model.SystemStatusReport;

/**
 * The status menu item's request for the system status: the server runs it as
 * {@link RetrieveSystemStatusTask}, and the client reads the report of its own and the server's
 * environment, the licence's usage and limits.
 */
public class StatusRequest extends RetrieveSystemStatusTask {
    private static final long serialVersionUID = 1L;

    /** The report; only after the server has run the request. */
    public SystemStatusReport getResult() {
        return getStatus();
    }
}
