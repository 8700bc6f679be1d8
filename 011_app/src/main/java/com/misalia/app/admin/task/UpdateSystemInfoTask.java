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
import com.misalia.basis.server.TaskMode;

/**
 * Updates the system information.
 *
 */
public class UpdateSystemInfoTask extends ServerTask
        implements SystemInfoProvider {

    private SystemRecord systemRecord;
    private boolean reset;
    private HostInfo hostInfo;

    /**
     * Constructs the task.
     */
    public UpdateSystemInfoTask(
            final SystemRecord record, final boolean reset) {
        super(TaskMode.UPDATE);
        // Holds the caller's record until execute, then the record the service stores, so
        // getSystemRecord gives different objects before and after execute.
        this.systemRecord = record;
        this.reset = reset;
    }

    @Override
    public void execute(TaskContext context) {
        final UserAccountService service = Services.of(
                UserAccountService.class);
        service.updateSystemRecord(systemRecord, reset);
        // Read again after the update so the result reflects what the service stored.
        systemRecord = service.getSystemRecord();
        // Null until execute runs.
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
            { "en", "Update System Info" },
            { "ja", "システム情報更新" } });
    }
}
