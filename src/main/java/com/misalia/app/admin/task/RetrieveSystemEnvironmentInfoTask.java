package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.ledger.model.SystemEnvironment;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.util.system.SystemMetrics;

/**
 * Retrieves system environment information.
 *
 */
public class RetrieveSystemEnvironmentInfoTask extends ServerOperation {

    private final boolean includeDetails;
    private final boolean verbose;
    /**
     * Null until execute runs.
     */
    private SystemEnvironment environment;

    /**
     * Constructs a task.
     *
     * @param includeDetails provides a flag passed on when collecting
     * 	the system environment.
     * @param verbose provides a flag indicating whether the system metrics
     * 	are refreshed before collecting
     */
    public RetrieveSystemEnvironmentInfoTask(
    		final boolean includeDetails, final boolean verbose) {
        // ENVIRONMENT mode, unlike the UPDATE mode of the tasks that change state.
        super(OperationMode.ENVIRONMENT);
        this.includeDetails = includeDetails;
        this.verbose = verbose;
    }

    @Override
    public void execute(final ExecutionContext context) {
        // The refresh must come first so that collect runs after it; without verbose, collect uses
        // the metrics as they already stand.
        if (verbose) {
        	SystemMetrics.refresh();
        }

        environment = SystemEnvironment.collect(includeDetails);
    }

    public SystemEnvironment getEnvironment() {
        return environment;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve System Environment Information" },
            { "ja", "システム環境情報取得" } });
    }
}
