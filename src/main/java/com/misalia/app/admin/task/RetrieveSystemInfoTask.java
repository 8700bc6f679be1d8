/*
 * Reads the current system record and host info from UserAccountService without changing anything,
 * and exposes them through SystemInfoProvider. Both values stay null until execute has run. No
 * operation mode is passed to the superclass.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/**
 * Retrieves system information.
 */
public class RetrieveSystemInfoTask extends ServerOperation
        implements SystemInfoProvider {

    private SystemRecord systemRecord;
    private LicenseUsage hostInfo;

    /**
     * Constructs the task.
     */
    public RetrieveSystemInfoTask() {
    }

    @Override
    public void execute(ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        systemRecord = service.getSystemRecord();
        // Host info is taken for the request scope current during execute.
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
            { "en", "Retrieve System Info" },
            { "ja", "システム情報取得" } });
    }
}
