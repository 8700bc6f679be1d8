package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

/**
 * Reinitializes the system.
 *
 */
public class ReinitializeSystemTask extends ServerOperation implements SystemInfoProvider {

    private SystemRecord systemRecord;
    private boolean reset;
    private LicenseUsage hostInfo;

    /**
     * Constructs the task.
     */
    public ReinitializeSystemTask(boolean reset) {
        super(OperationMode.UPDATE);
        this.reset = reset;
    }

    /**
     * Reinitializes the system through UserAccountService, then captures the resulting system
     * record and host info and exposes them through SystemInfoProvider. Both getters return null
     * until execute has run. The reset flag is passed through unchanged to reinitialize.
     */
    @Override
    public void execute(ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        // Runs before the two reads, so the record and host info reflect the reinitialized state.
        service.reinitialize(reset);
        systemRecord = service.getSystemRecord();
        // Host info is read for the request scope that is current while execute runs.
        hostInfo = service.getHostInfo(RequestScope.current());
    }

    @Override
    public SystemRecord getSystemRecord() {
        return systemRecord;
    }

    @Override
    public LicenseUsage getHostInfo() {
        return hostInfo;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Reinitialize System" },
            { "ja", "システム再初期化" } });
    }
}
