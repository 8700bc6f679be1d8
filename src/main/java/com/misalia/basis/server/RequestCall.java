package com.misalia.basis.server;

import com.misalia.basis.core.ExecutionContext;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The action of one block of the spreadsheet add-in's batch request (/AccessRequestServlet), which the
 * server carries out while it holds the action's locks.
 */
public abstract class RequestCall implements Serializable {

    private static final long serialVersionUID = 1L;

    private String detail;

    /**
     * @return the locks held while the action executes; none unless the action names them
     */
    public List<Lock> getLocks() {
        return Collections.emptyList();
    }

    /**
     * Carries out the action; the caller holds the action's locks.
     */
    public abstract void executeInLock(ExecutionContext context);

    /**
     * Sets the detail of the action's log entry.
     */
    protected void setDetail(final String detail) {
        this.detail = detail;
    }

    /**
     * @return the detail of the action's log entry; null until set.
     */
    public String getDetail() {
        return detail;
    }
}
