package com.misalia.app.service.command.admin;

import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.util.collection.Page;

/**
 * Loads a page of the maintenance log (the Manager's log table).
 */
public class LogRecordsQuery extends RetrieveMasterMaintenanceLogListTask {

    /**
     * @param page the page, from 0: the log is read from its first entry on that page
     * @param pageSize the entries of a page
     */
    public LogRecordsQuery(final int page, final int pageSize) {
        super(page * pageSize, pageSize);
    }

    public Page<MasterLogEntry> getResult() {
        return getLogList();
    }
}
