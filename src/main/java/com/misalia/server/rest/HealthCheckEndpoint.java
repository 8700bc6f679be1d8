/*
 * Reports server health. The report covers database connectivity (with the JDBC URL the check
 * returns), connection pool counts, a command executor ping and the current model version.
 * Failures of the database check or the executor ping are logged and reported as false instead of
 * failing the call.
 */
package com.misalia.server.rest;

import com.misalia.app.model.core.entity.ModelVersion;
import com.misalia.basis.server.CommandExecutor;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.HealthCheckResponse;
import com.misalia.rest.api.service.HealthCheckService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.server.persistence.DatabaseConnectivityChecker;
import com.misalia.server.persistence.DatabaseConnectivityChecker.ConnectionPoolStats;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HealthCheckEndpoint implements HealthCheckService {

    private static final TraceLogger logger = new TraceLogger(HealthCheckEndpoint.class);
    private static final Log commonsLog = LogFactory.getLog(HealthCheckEndpoint.class);

    private final DatabaseConnectivityChecker databaseChecker;
    private final CommandExecutor commandExecutor;

    @Inject
    public HealthCheckEndpoint(DatabaseConnectivityChecker databaseChecker, CommandExecutor commandExecutor) {
        this.databaseChecker = databaseChecker;
        this.commandExecutor = commandExecutor;
    }

    @Override
    public RestServiceResponse<HealthCheckResponse> getHealthCheck() {
        logger.trace("HealthCheck#check() called");

        // These keep their initial null and false values when the connectivity check throws.
        String jdbcUrl = null;
        boolean databaseReachable = false;
        try {
            jdbcUrl = databaseChecker.checkConnectivity();
            // Set only after checkConnectivity returns normally.
            databaseReachable = true;
        } catch (Exception e) {
            commonsLog.warn("Database connectivity check failed.", e);
        }

        // Pool stats are read whatever the connectivity result was, and an exception thrown here
        // is not caught.
        ConnectionPoolStats poolStats = databaseChecker.poolStats();
        boolean commandExecutorAvailable = checkCommandExecutor();

        HealthCheckResponse response = new HealthCheckResponse(
                ModelVersion.current(),
                jdbcUrl, databaseReachable, commandExecutorAvailable,
                poolStats.numActive(), poolStats.numIdle());
        logger.traceJoined("response", response);
        return RestServiceResponse.ok(response);
    }

    private boolean checkCommandExecutor() {
        try {
            // Any exception from opening the session or running the command counts as unavailable.
            commandExecutor.session(0L).execute(new PingCommand());
            return true;
        } catch (Exception e) {
            commonsLog.warn("Command executor check failed.", e);
            return false;
        }
    }
}
