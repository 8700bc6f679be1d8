package com.misalia.app.domain.core.submission;

/**
 * ProcessServices backed by the session of a SessionLifecycle. Lookups load existing entities, and
 * the create methods for processes and calculations delegate to static factories.
 */
public final class ProcessFactory implements com.misalia.app.api.model.process.ProcessServices {
    private final com.misalia.basis.blob.SessionLifecycle services;
    private final ApplicationContext processRegistry;

    ProcessFactory(com.misalia.basis.blob.SessionLifecycle services, ApplicationContext processRegistry) {
        this.services = services;
        this.processRegistry = processRegistry;
    }

    @Override
    public com.misalia.app.api.core.process.ManagedProcess resolveProcess(com.misalia.app.api.ledger.process.ProcessKey key) {
        // The business process stored under this key (its id, a ManagementProcessId, is a ProcessKey).
        return serviceLocator().loadEntity(BusinessProcess.class, key);
    }

    @Override
    public com.misalia.app.api.model.tray.Tray createCalculation(com.misalia.app.model.key.submission.PackageDefinitionId definitionKey,
                                                            com.misalia.app.api.model.submission.WorkspaceId entity) {
        // The tray of the package definition in the workspace, found by the two keys.
        return SubmissionTray.findByWorkspaceAndPackageDef(entity, (PackageDefinitionKey) definitionKey);
    }

    @Override
    public com.misalia.app.api.core.workflow.Candidate createAggregation(com.misalia.app.api.model.tray.Source sourceKey) {
        // Despite its name, this loads an existing Submission by source key rather than building a
        // new one.
        return (com.misalia.app.api.core.workflow.Candidate) serviceLocator().loadEntity(Submission.class, sourceKey);
    }

    @Override
    public com.misalia.app.api.model.tray.Tray createCalculationFor(com.misalia.app.api.model.tray.TrayKey name) {
        // Likewise loads an existing SubmissionTray by the given name instead of creating it.
        return (com.misalia.app.api.model.tray.Tray) serviceLocator().loadEntity(SubmissionTray.class, name);
    }

    @Override
    public com.misalia.app.api.core.process.ManagedProcess createProcess(com.misalia.basis.label.Label version,
                                                   com.misalia.basis.label.Label alternateVersion1,
                                                   com.misalia.basis.label.Label alternateVersion2,
                                                   com.misalia.basis.label.Label defaultProcessor) {
        // The process of the workspace that the labels name, in the registry's current application.
        return SubmissionTray2.findByApplication(processRegistry.getApplication().getId(), version,
                alternateVersion1, alternateVersion2, defaultProcessor).getManagementProcess();
    }

    private com.misalia.basis.blob.DbSession serviceLocator() {
        // Each call asks the provider for its session; none is held by this factory.
        return services.requireSession();
    }
}
