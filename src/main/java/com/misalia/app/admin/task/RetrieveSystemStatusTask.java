/*
 * Gathers host status in STATUS mode. execute records the server info from the system record, the
 * host info for the current request scope, and a non-verbose environment snapshot. getStatus later
 * combines these with a verbose environment that it collects at call time, so the two snapshots
 * can come from different moments.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.common.license.LicenseLimit;
import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.app.ledger.model.SystemStatusReport;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.kit.types.RequestScope;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

/**
 * This is an administrative task to retrieve status information about the
 * application host environment.
 *
 */
public class RetrieveSystemStatusTask extends ServerOperation {

    private LicenseLimit serverInfo;
    private SystemEnvironment environment;
    private LicenseUsage hostInfo;

    /**
     * Constructs a host-status retrieval administrative task.
     */
    public RetrieveSystemStatusTask() {
        super(OperationMode.STATUS);
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        // Chains through getSystemRecord, so execute needs the service to return a record.
        serverInfo = service.getSystemRecord().getServerInfo();
        hostInfo = service.getHostInfo(RequestScope.current());
        // The false flag selects the non-verbose collection; getStatus collects with true.
        environment = SystemEnvironment.collect(false);
    }

    public SystemStatusReport getStatus() {
        // Collected again on every call, so repeated getStatus calls each build a new report with
        // a fresh verbose snapshot.
        final SystemEnvironment verboseEnvironment
            = SystemEnvironment.collect(true);
        return new SystemStatusReport(
                verboseEnvironment, environment, hostInfo, serverInfo);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve System Status" },
            { "ja", "システム状況取得" } });
    }
}
