package com.misalia.app.service.command.admin;

import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogTask;
import com.misalia.app.common.master.ObjectNode;

/**
 * Loads the details (the changed objects) of one maintenance log entry.
 */
public class LoadLogDetails extends RetrieveMasterMaintenanceLogTask {

    public LoadLogDetails(final long logId) {
        super(logId);
    }

    public ObjectNode getResult() {
        return getMasterMaintenanceLog();
    }
}
