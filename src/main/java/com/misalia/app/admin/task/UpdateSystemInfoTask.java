/*
 * Writes a caller-supplied system record through UserAccountService in UPDATE mode, then reads the
 * stored record and host info back for SystemInfoProvider. Before execute, getSystemRecord returns
 * the caller's record and getHostInfo returns null. After execute, both getters reflect what the
 * service holds.
 */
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
 * Updates the system information.
 *
 */
public class UpdateSystemInfoTask extends ServerOperation
        implements SystemInfoProvider {

    private SystemRecord systemRecord;
    private boolean reset;
    private LicenseUsage hostInfo;

    /**
     * Constructs the task.
     */
    public UpdateSystemInfoTask(
            final SystemRecord record, final boolean reset) {
        super(OperationMode.UPDATE);
        this.systemRecord = record;
        this.reset = reset;
    }

    @Override
    public void execute(ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        // The reset flag is passed through unchanged; its effect is decided by the service.
        service.updateSystemRecord(systemRecord, reset);
        // Replaces the input with the stored record, so callers see what the service persisted.
        systemRecord = service.getSystemRecord();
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
            { "en", "Update System Info" },
            { "ja", "システム情報更新" } });
    }
}
