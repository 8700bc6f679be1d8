package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.util.collection.Page;

/**
 * This is an administrative task to retrieve a list of master
 * maintenance logs.
 *
 */
public class RetrieveMasterMaintenanceLogListTask extends ServerOperation {

    /**
     * Offset and limit go to the service unchanged; no range check is made here on zero or
     * negative values.
     */
    private final int offset;
    private final int limit;
    /**
     * Null until execute runs; getLogList returns the service's page as it came back.
     */
    private Page<MasterLogEntry> logList;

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
    public void execute(final ExecutionContext context) {
        logList = ServiceLocator.get(MasterService.class).getLogPage(offset, limit);
    }

    public Page<MasterLogEntry> getLogList() {
        return logList;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
                { "en", "Retrieve Master Maintenance Log List" },
                { "ja", "マスターメンテナンスログ一覧取得" } });
    }
}
