/*
 * Looks up per-application DocumentRecord contexts and the persisted submission entities around
 * them, and creates an application's master edition. getContext resolves the application through
 * the EditionInterceptor found in ServiceLocator, has the injected EditionResolver build the
 * context, and caches it per id. Entity loads and the master-edition save all go through
 * runtime(), which takes the session from the statically injected SessionLifecycle.
 * ApplicationLifecycleCallback uses runtime() and findMasterEdition directly.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.api.core.process.ManagedProcess;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.model.key.submission.PackageDefinitionId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.api.model.submission.SubmissionWorkspace;
import com.misalia.app.model.key.submission.SubmissionTrayId;
import com.misalia.app.api.model.tray.Tray;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class ApplicationContextRegistry implements DocumentRepository
{
    // attributes
    private static final Class registryClass =
        ApplicationContextRegistry.class;
    /**
     * Shared logger; ApplicationLifecycleCallback writes its insert messages through it as well.
     */
    static final Logger logger =
        new Logger(registryClass);
    /**
     * Static, so runtime() and the static methods here can reach a session without an instance;
     * every runtime() call needs this field to have been injected first.
     */
    @Inject
    static SessionLifecycle platformServices;
    private final EditionResolver factory;
    private final EditionInterceptor applicationRepository;
    /**
     * Cache of built contexts, one per application id; getContext adds entries and nothing in this
     * class removes them, so a context lives as long as this registry.
     */
    private final Map<ApplicationId, DocumentRecord>
        contextsByApplication = new HashMap<>();

    @Inject
    public ApplicationContextRegistry(
        EditionResolver factory)
    {
        this.factory = factory;
        applicationRepository =
            ServiceLocator.lookup(
                EditionInterceptor.class);
    }

  /**
   * Builds a context on the first request for an id and returns the cached one afterwards. An
   * unknown id throws IllegalArgumentException and caches nothing, so the next call for that id
   * queries the repository again.
   */
  @Override
    public DocumentRecord getContext(ApplicationId app)
    {
        if (!contextsByApplication.containsKey(app))
        {
            ChangeEvent miApplication = applicationRepository.findApplication(
                app);
            if (miApplication == null)
            {
              throw new IllegalArgumentException(
                    "Application with ID [" + app +
                    "] not found.");
            }
            DocumentRecord context = factory.resolve(
                miApplication);
            contextsByApplication.put(app, context);
        }
        return contextsByApplication.get(app);
    }

    public SubmissionPackageModel findPackageDefinition(
            PackageDefinitionId def)
    {
        // Loads by entity class and id, then casts to the API type; the other loaders below follow
        // the same pattern with their own entity classes.
        return (SubmissionPackageModel) runtime().loadEntity(
            PackageDefinition
            .class, def);
    }

    public ManagedProcess findBusinessProcess(
        ManagementProcessId id)
    {
        return (ManagedProcess)
            runtime().loadEntity(BusinessProcess.class, id);
    }

    public SubmissionWorkspace findSubmissionTray (
        SubmissionTrayId task)
    {
        return (SubmissionWorkspace) runtime().loadEntity(
                SubmissionTray2.class,
                task);
    }

    public Tray findSubmissionTrayEntry (
            WorkspaceId tableSet,
            PackageDefinitionId def)
    {
        return SubmissionTray
            .findByWorkspaceAndPackageDef(tableSet, (PackageDefinitionKey) def);
    }

    /**
     * The workspace (submission tray) with the given id, or null when there is none.
     */
    public SubmissionTray2 findWorkspace(WorkspaceId id)
    {
        return SubmissionTray2.findById(id);
    }

    /**
     * The participant's workspace in the process, or null when it has none.
     */
    public SubmissionTray2 findWorkspace(ManagementProcessId process, com.misalia.app.core.domain.model.ParticipantId participant)
    {
        return SubmissionTray2.findByProcessAndParticipant(process, participant);
    }

    /**
     * The participant's workspaces, one for each process that it takes part in.
     */
    public java.util.List<SubmissionTray2> findWorkspaces(com.misalia.app.core.domain.model.ParticipantId participant)
    {
        final java.util.List<SubmissionTray2> workspaces = new java.util.ArrayList<>();
        // Trays are looked up per process the participant takes part in. Processes without a tray
        // are skipped, so the list can be shorter than the process list, and it is empty when
        // there are no processes.
        for (BusinessProcess process : BusinessProcess.findByParticipant(participant))
        {
            final SubmissionTray2 workspace = SubmissionTray2.findByProcessAndParticipant(process.getId(), participant);
            if (workspace != null)
            {
                workspaces.add(workspace);
            }
        }
        return workspaces;
    }

    public Candidate findCandidate (
        Source ledger)
    {
        return (Candidate)
            runtime().loadEntity(Submission.class, ledger);
    }

    /**
     * Creates and saves a new MasterEdition flagged as master for the application, named for the
     * en and ja locales, and returns its id. ApplicationLifecycleCallback.onInsert calls this for
     * each inserted application; that saved master-flagged row is what
     * ApplicationContext.getMasterEdition later finds through its query.
     */
    static ExecutionRulesId findMasterEdition(
            ApplicationId app)
    {
        MasterEdition def = new MasterEdition();
        def.setApplicationId(app);
        def.setMaster(true);
        def.setName(LocalizedString
            .of(new String[][] {
                { "en", "(Master Edition)" },
                { "ja", "(マスター版)" } }));
        runtime().saveEntity(def);
        logger.info("Master process def edition created.");
        return def.getId();
    }

    /**
     * Session from the injected platform services, used for entity loads, saves and the flush in
     * ApplicationLifecycleCallback.onUpdate.
     */
    static DbSession runtime()
    {
        return platformServices.requireSession();
    }

}
