package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.MaintenanceLogEntry;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.util.paging.PagedList;

/**
 * This is an administrative task to retrieve a list of master
 * maintenance logs.
 *
 */
public class RetrieveMasterMaintenanceLogListTask extends ServerTask {

    /**
     * Offset and limit go to the service unchanged; no range check is made here on zero or
     * negative values.
     */
    private final int offset;
    private final int limit;
    /**
     * Null until execute runs; getLogList returns the service's page as it came back.
     */
    private PagedList<MaintenanceLogEntry> logList;

    /**
     * Constructs a task for retrieving master maintenance logs.
     * @param offset
     *          Indicates the position of start retrieval of maintenance logs.
     * @param limit
     *          Indicates the number of retrieved records of maintenance logs.
     */
    public RetrieveMasterMaintenanceLogListTask(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void execute(final TaskContext context) {
        logList = Services.of(UserAccountService.class).getMasterMaintenanceLogs(offset, limit);
    }

    public PagedList<MaintenanceLogEntry> getLogList() {
        return logList;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][]{
                { "en", "Retrieve Master Maintenance Log List" },
                { "ja", "マスターメンテナンスログ一覧取得" } });
    }
}
