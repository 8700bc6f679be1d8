package com.misalia.app.admin.task;

import com.misalia.app.common.info.HostInfo;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

/**
 * Retrieves system information.
 */
public class RetrieveSystemInfoTask extends ServerTask
        implements SystemInfoProvider {

    /**
     * Both fields stay null until execute runs; this task calls no changing service method.
     */
    private SystemRecord systemRecord;
    private HostInfo hostInfo;

    /**
     * Constructs the task.
     */
    public RetrieveSystemInfoTask() {
    }

    @Override
    public void execute(TaskContext context) {
        final UserAccountService service = Services.of(
                UserAccountService.class);
        systemRecord = service.getSystemRecord();
        // Host info depends on the request scope that is current while execute runs.
        hostInfo = service.getHostInfo(RequestScope.current());
    }

    @Override
    public SystemRecord getSystemRecord() {
        return systemRecord;
    }

    @Override
    public HostInfo getHostInfo() {
        return hostInfo;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][] {
            { "en", "Retrieve System Info" },
            { "ja", "システム情報取得" } });
    }
}
