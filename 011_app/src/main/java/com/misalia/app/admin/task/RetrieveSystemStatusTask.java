package com.misalia.app.admin.task;

import com.misalia.app.common.info.HostInfo;
import com.misalia.app.common.info.ServerInfo;
import com.misalia.app.domain.system.model.SystemEnvironment;
import com.misalia.app.domain.system.model.SystemStatus;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskMode;

/**
 * This is an administrative task to retrieve status information about the
 * application host environment.
 *
 */
public class RetrieveSystemStatusTask extends ServerTask {

    private ServerInfo serverInfo;
    private SystemEnvironment environment;
    private HostInfo hostInfo;

    /**
     * Constructs a host-status retrieval administrative task.
     */
    public RetrieveSystemStatusTask() {
        super(TaskMode.STATUS);
    }

    @Override
    public void execute(final TaskContext context) {
        final UserAccountService service = Services.of(
                UserAccountService.class);
        // Server info comes from the system record, and host info from the current request scope.
        serverInfo = service.getSystemRecord().getServerInfo();
        hostInfo = service.getHostInfo(RequestScope.current());
        // Collected without details at execute time; getStatus adds a detailed snapshot.
        environment = SystemEnvironment.collect(false);
    }

    /**
     * Collects a detailed environment again on each call, so the two snapshots in the status come
     * from different moments. Call this only after execute, or the other fields are null.
     */
    public SystemStatus getStatus() {
        final SystemEnvironment verboseEnvironment
            = SystemEnvironment.collect(true);
        return new SystemStatus(
                verboseEnvironment, environment, hostInfo, serverInfo);
    }

    @Override
    protected DisplayText getDisplayName() {
        return com.misalia.basis.kit.types.LocalizedString.of(new String[][] {
            { "en", "Retrieve System Status" },
            { "ja", "システム状況取得" } });
    }
}
