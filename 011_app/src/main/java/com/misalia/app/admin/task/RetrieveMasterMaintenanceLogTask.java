package com.misalia.app.admin.task;

import com.misalia.app.common.master.MasterMaintenanceLog;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

/**
 * This is an administrative task to retrieve a specific master maintenance log.
 *
 */
public class RetrieveMasterMaintenanceLogTask extends ServerTask {

    private long logId;
    /**
     * Execute only fetches the raw text and stays null until then.
     */
    private String logText;

    /**
     * Constructs a task for retrieving a master maintenance log.
     *
     * @param logId
     *            as the identifier of the master maintenance log to retrieve.
     */
    public RetrieveMasterMaintenanceLogTask(long logId) {
        this.logId = logId;
    }

    @Override
    public void execute(final TaskContext context) {
        logText = Services.of(UserAccountService.class).getMasterMaintenanceLog(logId);
    }

    /**
     * Parses the stored text again on every call; before execute, null is what gets passed to
     * parse.
     */
    public MasterMaintenanceLog getMasterMaintenanceLog() {
        return MasterMaintenanceLog.parse(logText);
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][]{
                { "en", "Retrieve Master Maintenance Log" },
                { "ja", "マスターメンテナンスログ一取得" } });
    }
}
