package com.misalia.app.api.model.process;

/**
 * Creates and resolves the processes, calculations and aggregations of an application.
 */
public interface ProcessServices {

    com.misalia.app.api.core.process.ManagedProcess resolveProcess(com.misalia.app.api.ledger.process.ProcessKey key);

    com.misalia.app.api.model.process.Calculation createCalculation(com.misalia.app.api.ledger.process.ProcessKey definitionKey, com.misalia.app.api.model.process.EntityKey entity);

    com.misalia.app.api.core.workflow.Candidate createAggregation(com.misalia.app.api.model.tray.Source sourceKey);

    com.misalia.app.api.model.process.Calculation createCalculationFor(com.misalia.app.api.model.process.CalculationKey name);

    com.misalia.app.api.core.process.ManagedProcess createProcess(com.misalia.basis.label.Label version, com.misalia.basis.label.Label alternateVersion1, com.misalia.basis.label.Label alternateVersion2, com.misalia.basis.label.Label defaultProcessor);
}
