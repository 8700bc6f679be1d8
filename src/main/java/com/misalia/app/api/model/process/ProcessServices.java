/*
 * Declares lookups and factories with no shared state: resolveProcess returns a managed process by
 * its key, and each create method builds a new object from the keys or labels it is given.
 */
package com.misalia.app.api.model.process;

/**
 * Creates and resolves the processes, calculations and aggregations of an application.
 */
public interface ProcessServices {

    com.misalia.app.api.core.process.ManagedProcess resolveProcess(com.misalia.app.api.ledger.process.ProcessKey key);

    com.misalia.app.api.model.tray.Tray createCalculation(com.misalia.app.model.key.submission.PackageDefinitionId definitionKey, com.misalia.app.api.model.submission.WorkspaceId entity);

    com.misalia.app.api.core.workflow.Candidate createAggregation(com.misalia.app.api.model.tray.Source sourceKey);

    com.misalia.app.api.model.tray.Tray createCalculationFor(com.misalia.app.api.model.tray.TrayKey name);

    /**
     * All four arguments are Labels, so the compiler cannot catch two given in the wrong order.
     */
    com.misalia.app.api.core.process.ManagedProcess createProcess(com.misalia.basis.label.Label version, com.misalia.basis.label.Label alternateVersion1, com.misalia.basis.label.Label alternateVersion2, com.misalia.basis.label.Label defaultProcessor);
}
