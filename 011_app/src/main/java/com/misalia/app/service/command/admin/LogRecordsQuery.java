package com.misalia.app.service.command.admin;

import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.util.collection.Page;

/**
 * Loads a page of the maintenance log (the Manager's log table).
 */
public class LogRecordsQuery extends RetrieveMasterMaintenanceLogListTask {

    public LogRecordsQuery(final int startingIndex, final int pageSize) {
        super(startingIndex, pageSize);
    }

    public Page<MasterLogEntry> getResult() {
        return getLogList();
    }
}
