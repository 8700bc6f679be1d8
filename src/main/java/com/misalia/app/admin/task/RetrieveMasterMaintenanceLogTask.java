package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/**
 * This is an administrative task to retrieve a specific master maintenance log.
 *
 */
public class RetrieveMasterMaintenanceLogTask extends ServerOperation {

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
    public void execute(final ExecutionContext context) {
        logText = ServiceLocator.get(MasterService.class).readLogContent(logId);
    }

    /**
     * Parses the stored text again on every call; before execute, null is what gets passed to
     * parse.
     */
    public ObjectNode getMasterMaintenanceLog() {
        return ObjectNode.parse(logText);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
                { "en", "Retrieve Master Maintenance Log" },
                { "ja", "マスターメンテナンスログ一取得" } });
    }
}
