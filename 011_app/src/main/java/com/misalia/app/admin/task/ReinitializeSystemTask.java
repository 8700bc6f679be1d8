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
 * Reinitializes the system.
 *
 */
public class ReinitializeSystemTask extends ServerTask implements SystemInfoProvider {

    /**
     * Both result fields stay null until execute has run.
     */
    private SystemRecord systemRecord;
    private boolean reset;
    private HostInfo hostInfo;

    /**
     * Constructs the task.
     */
    public ReinitializeSystemTask(boolean reset) {
        super(TaskMode.UPDATE);
        this.reset = reset;
    }

    @Override
    public void execute(TaskContext context) {
        final UserAccountService service = Services.of(
                UserAccountService.class);
        service.reinitialize(reset);
        // Read after reinitialize, so the record and host info describe the state that
        // reinitialize left behind.
        systemRecord = service.getSystemRecord();
        // Host info is taken for the request scope that is current while execute runs.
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
            { "en", "Reinitialize System" },
            { "ja", "システム再初期化" } });
    }
}
