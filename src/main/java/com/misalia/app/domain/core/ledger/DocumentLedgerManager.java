package com.misalia.app.domain.core.ledger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.api.model.core.AuthorityManager;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.basis.util.collection.Page;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.validation.ValidatorChain;

/**
 * The open application: its record, read on first use, and the services over its data, each
 * built for this application when it is asked for. ApplicationService hands it out through
 * EditionInterceptor.findApplication; the wiring module's assisted factory builds it.
 */
public class DocumentLedgerManager extends ChangeEvent {

    @Inject
    static LedgerProvider container;

    private final ApplicationId id;

    private final ExcludingTotalFlag settings;

    /** The application's record; null until ensureLoaded reads it, and again after refresh. */
    private Application record;

    private EditionManager editions;

    protected DocumentLedgerManager(ApplicationId id, ExcludingTotalFlag settings) {
        super(id);
        this.id = id;
        this.settings = settings;
    }

    private DbSession session() {
        return container.getSession();
    }

    private Application record() {
        ensureLoaded();
        return record;
    }

    @Override
    public ApplicationId getApplicationId() {
        return id;
    }

    @Override
    public Label label() {
        return record().label();
    }

    @Override
    public ExcludingTotalFlag getSettings() {
        return settings;
    }

    @Override
    public Edition getType() {
        return record().getType();
    }

    /**
     * The application's change rules check the new header first; their issues stop the update
     * unless it is forced, and a forced update still stops on errors. The rules' follow-up work
     * runs before the record takes the new label, name and type.
     */
    @Override
    public void update(ApplicationDetails change, boolean forcibly) {
        final ValidatorChain<ChangeEvent> rules = ServiceLocator.validators(ChangeEvent.class);
        final List<Message> issues = new ArrayList<>(rules.checkUpdate(this, change));
        if (forcibly) {
            MessageUtils.removeNonErrors(issues);
        }
        if (!issues.isEmpty()) {
            throw new MessageException(issues);
        }
        final LinkedList<Task> followUp = new LinkedList<>();
        rules.onUpdate(this, change, followUp);
        new TaskRunner().run(followUp);
        final Application application = record();
        application.setLabel(change.label());
        application.setName(change.getName());
        application.setType(change.getType());
        session().saveOrUpdateEntity(application);
        flushChanges();
        refresh();
    }

    @Override
    public ApplicationDetails getDetails() {
        final Application application = record();
        return new Details(id, application.label(), application.getNameValue(), application.getType(), settings);
    }

    @Override
    public DimensionExpression getDimensionExpression() {
        return createDimensionExpression();
    }

    /** The dimension context of the application's ledgers: its stored settings text. */
    public DimensionExpression createDimensionExpression() {
        return new DimensionExpression(String.valueOf(record().getSettings()));
    }

    @Override
    public void ensureLoaded() {
        if (record == null) {
            record = session().loadEntity(Application.class, id);
        }
    }

    @Override
    public void refresh() {
        record = null;
        editions = null;
        // the views read from the application's dimension and ledger records are kept per major version
        notifyChanged();
    }

    /** Drops the cached views of the application's data, so they are read again. */
    public void refreshReflections() {
        TypeCache.invalidateAll(id);
        refresh();
    }

    @Override
    public void sync() {
        flushChanges();
        refreshReflections();
    }

    @Override
    public void notifyChanged() {
        VersionControl.majorVersionCounter(id).advance();
    }

    @Override
    public void flushChanges() {
        session().flushSession();
    }

    /** Writes the changes of the current unit of work. */
    public void save() {
        flushChanges();
    }

    @Override
    public Runnable createCleanupTask() {
        return () -> TypeCache.invalidateAll(id);
    }

    @Override
    public LedgerDefinitionStore getLedgers() {
        return new LedgerDefinitionRepository(container, this);
    }

    @Override
    public LedgerSession getLedgerSession() {
        return new LedgerStatusSource(this);
    }

    @Override
    public EditionService getEditionService() {
        return getEditionRegistry();
    }

    /** The editions of the application. */
    public EditionManager getEditionRegistry() {
        if (editions == null) {
            editions = new EditionManager(this);
        }
        return editions;
    }

    @Override
    public ParticipantProvider getParticipantProvider() {
        return new ParticipantTable(container, this);
    }

    /** The dimensions of the application. */
    public DimensionDefinitionService getDimensions() {
        return new DimensionDefinitionService(container, this);
    }

    @Override
    public ScenarioTableSource getScenarioTables() {
        return new ScenarioTableSource(container, this);
    }

    @Override
    public PeriodTable getPeriodTables() {
        return PeriodTable.findByApplicationId(id);
    }

    @Override
    public FiscalYearTableService getFiscalYearManager() {
        return new FiscalYearTableService(container, this);
    }

    @Override
    public LedgerMask getLedgerMask() {
        return ApplicationRepository.findByApplication(id).toSnapshot();
    }

    @Override
    public AuthorityManager getAuthorityManager() {
        return new ParticipantAuthorityManager(container, this);
    }

    @Override
    public AuthorizationManager getDesignerAuthorizationManager() {
        return new AuthorizationManager(container, this);
    }

    @Override
    public Page<LedgerGenerationInfo> getGenerations(com.misalia.app.api.core.model.Edition edition,
            int startingIndex, int maxSize) {
        return container.openLedger(id, getDimensionExpression()).queryPage(edition, startingIndex, maxSize);
    }

    // What the application commands read through the handle.

    @Override
    public LedgerSetMetadataCache getMetadataStore() {
        return LedgerSetMetadataCache.forApplication(id);
    }

    /** A submission's key names its participant in its fifth segment (EditionKey.isValid). */
    @Override
    public List<com.misalia.app.common.localledger.EditionKey> getAvailableEditionKeys(
            com.misalia.app.api.core.model.Criteria participant) {
        final List<com.misalia.app.common.localledger.EditionKey> keys = new ArrayList<>();
        for (final com.misalia.app.common.localledger.EditionKey key : getEditionService().getEditionKeys()) {
            if (!com.misalia.app.common.localledger.EditionKey.isValid(key)
                    || key.getLabels()[4].equals(participant.label())) {
                keys.add(key);
            }
        }
        keys.sort(java.util.Comparator.comparing(String::valueOf));
        return keys;
    }

    @Override
    public boolean isLedgerDataAccessible() {
        return !hasIssue();
    }

    @Override
    public com.misalia.basis.core.Accessibility getLedgerDataAccessibility() {
        final boolean accessible = isLedgerDataAccessible();
        return new com.misalia.basis.core.Accessibility(accessible, accessible ? null : getIssue());
    }

    /** The metadata describes the application's ledger data, which the licence covers as a whole. */
    @Override
    public boolean isAccessible(com.misalia.app.common.metadata.Metadata metadata) {
        return isLedgerDataAccessible();
    }

    @Override
    public com.misalia.basis.core.Accessibility getAccessInfo(com.misalia.app.common.metadata.Metadata metadata) {
        return getLedgerDataAccessibility();
    }

    @Override
    public java.util.Map<com.misalia.app.common.localledger.EntryKey, com.misalia.basis.util.codec.Pair<Object, Object>> getDelta(
            com.misalia.app.api.core.model.Edition edition, int generation, int sinceGeneration,
            com.misalia.app.common.localledger.EntryOperation filter) {
        return container.openLedger(id, getDimensionExpression()).summarize(edition, generation, sinceGeneration,
                filter == null ? null : filter.bind(getMetadataSpec()));
    }

    /** Every mode runs the deletion now (IMMEDIATE is the only one). */
    @Override
    public void deleteEdition(com.misalia.app.api.core.model.Edition edition, boolean cascade,
            com.misalia.basis.support.ExecutionMode mode) {
        getEditionRegistry().deleteEdition(edition, cascade);
    }

    /**
     * The environment of the application's expressions: titled with its label, it resolves its
     * ledgers and dimensions by name from the application's ledger definitions.
     */
    @Override
    public EvalEnvironment getContext() {
        return new com.misalia.app.common.localledger.SimpleEvalContext(getMetadataSpec(), label(), null);
    }

    @Override
    public AccessPermissionTypeService getTypes() {
        return new AccessPermissionTypeManager(container, this);
    }

    @Override
    public ItemTable getScopes() {
        return ItemTable.of(id).get();
    }

    @Override
    public DimensionDefinitionService getLineItems() {
        return getDimensions();
    }

    /** Drops the cached views of an open application, so they are read again. */
    static void refreshReflections(ApplicationId application) {
        ((DocumentLedgerManager) ServiceLocator.get(EditionInterceptor.class).findApplication(application))
                .refreshReflections();
    }

    // What the spreadsheet add-in reads.

    @Override
    public com.misalia.app.common.structure.DimensionSet getDimensionSet() {
        final List<com.misalia.app.common.dimension.model.Dimension2> models = new ArrayList<>();
        for (com.misalia.app.api.core.model.LineItem item : getDimensions().findAll()) {
            models.add(item.getDimension());
        }
        return new com.misalia.app.common.structure.DimensionSet(models);
    }

    @Override
    public com.misalia.app.common.ledger.LedgerRegistry getMetadataSpec() {
        return com.misalia.app.common.ledger.LedgerRegistry.create(LedgerSetMetadataCache.forApplication(id).getMetadata());
    }

    /** The licence covers the whole system, so its message today is every application's. */
    @Override
    public Message getIssue() {
        return ServiceLocator.get(com.misalia.app.api.core.service.MasterService.class).getDefaultPolicy();
    }

    @Override
    public boolean hasIssue() {
        return !ServiceLocator.get(com.misalia.app.api.core.service.MasterService.class).isValid();
    }

    // What the ledger servers read through the handle.

    /** The major version counter of the application, which notifyChanged moves on. */
    @Override
    public int getVersion() {
        return VersionControl.majorVersionCounter(id).current();
    }

    /**
     * The header of the application as it is stored (and as the Manager's application page hands an
     * edited one to the server).
     */
    public static final class Details implements ApplicationDetails, Serializable {

        private final ApplicationId id;
        private final Label label;
        private final LocalizedString name;
        private final Edition type;
        private final ExcludingTotalFlag memberListOptions;

        public Details(ApplicationId id, Label label, LocalizedString name, Edition type, ExcludingTotalFlag memberListOptions) {
            this.id = id;
            this.label = label;
            this.name = name;
            this.type = type;
            this.memberListOptions = memberListOptions;
        }

        @Override
        public ApplicationId getId() {
            return id;
        }

        @Override
        public Label label() {
            return label;
        }

        @Override
        public LocalizedString getName() {
            return name;
        }

        @Override
        public Edition getType() {
            return type;
        }

        @Override
        public ExcludingTotalFlag getMemberListOptions() {
            return memberListOptions;
        }
    }

    // An edition's values read into a local ledger (submission.ApplicationContext).

    @Override
    public com.misalia.app.common.localledger.LocalLedger loadLedger(com.misalia.app.api.core.model.Criteria participant,
            com.misalia.app.common.localledger.EditionKey key) {
        return createLedger(participant, getEditionService().findEdition(key));
    }

    /**
     * Reads the stored lines of every ledger of the application, for each scenario and fiscal
     * year, from the edition; an edition that does not exist reads as an empty ledger.
     */
    @Override
    public com.misalia.app.common.localledger.LocalLedger createLedger(com.misalia.app.api.core.model.Criteria participant,
            com.misalia.app.api.core.model.Edition edition) {
        if (edition == null) {
            return new com.misalia.app.common.localledger.LocalLedger();
        }
        // a line of each ledger over every member of its dimensions: the set reads the stored keys among them
        final com.misalia.app.common.dimension.model.MemberSetSelector every = (dimension, resolver) ->
                com.misalia.app.common.dimension.model.DimensionMemberSet.create(dimension, dimension.getMembers());
        final java.util.List<com.misalia.app.common.localledger.LedgerSpec> lines = new ArrayList<>();
        for (final com.misalia.app.common.ledger.LedgerMetadata definition : getMetadataSpec().getLedgers()) {
            final java.util.Map<Label, com.misalia.app.common.dimension.model.MemberSetSelector> selectors = new java.util.HashMap<>();
            for (final Label dimension : FormImport.dimensionsOf(getMetadataSpec(), definition.label())) {
                selectors.put(dimension, every);
            }
            lines.add(new com.misalia.app.common.localledger.LedgerSpec(definition.label(),
                    com.misalia.app.common.memberset.DimensionSpec.of(selectors)));
        }
        final com.misalia.app.common.localledger.LocalLedgerSet set = FormFormat.ledgerSet(this, edition, false, lines);
        // loaded, not published: the values as stored
        set.endBatch();
        return set.getLedger();
    }

    // What the scripting engines read through the handle (their Application's members).

    /** The application's dimensions, as the fields that its scripts loop over. */
    @Override
    public com.misalia.app.engine.api.resource.ResourceFactory getFields() {
        return new ApplicationFields(getDimensions());
    }

    @Override
    public com.misalia.app.engine.api.resource.ResourceFactory getResourceFactory() {
        return getFields();
    }

    /**
     * The edition under the key, as the rules that calculations and imports run under; null when
     * the application's ledger has no edition under it.
     */
    @Override
    public com.misalia.app.platform.core.model.RuleSet getEdition(com.misalia.app.common.localledger.EditionKey key) {
        return getEditionService().findEdition(key) == null ? null : key::label;
    }

    /**
     * The participants of the application, each seeing the members under its own label; the "no
     * participant" entry among them, which is the one participant of an edition without participants.
     */
    @Override
    public com.misalia.app.core.domain.model.Directory getDirectory() {
        final com.misalia.app.core.domain.model.Directory directory = new com.misalia.app.core.domain.model.Directory();
        for (final com.misalia.app.api.core.model.Criteria participant : getParticipantProvider().getEntries()) {
            directory.add(new com.misalia.app.core.domain.model.Participant(participant.getOwner(), participant.label(),
                    participant.label(), () -> {
                    }, participant.getPeriod()));
        }
        return directory;
    }

    // The application's forms, which its calculations evaluate and its imports fill.

    /** Registered under the application's resource key when the application is opened. */
    private final ApplicationForms forms = new ApplicationForms(this);

    {
        ServiceLocator.get(com.misalia.app.core.domain.resource.ResourceResolver.class).register(getResourceKey(), forms);
    }

    /**
     * A form calculated for the members of a dimension, in the edition of the rules, written as the
     * rows that the form imports.
     */
    @Override
    public com.misalia.app.common.document.WritePlan.Format createFormat(com.misalia.app.platform.core.model.Settings settings,
            com.misalia.app.platform.core.model.RuleSet rules) {
        return new FormFormat(this, forms, com.misalia.app.common.localledger.EditionKey.of(String.valueOf(rules.label())));
    }

    // What LedgerSetCreationTask asks of the handle.

    /**
     * A ledger set of the application for a ledger set creation, not yet populated: over the
     * target edition (the edition under the key when none is given), protected when the stored
     * values are kept; a dry run's set reads the values under the key into memory and writes
     * nothing back.
     */
    public com.misalia.app.common.localledger.LocalLedgerSet createLedgerSet(
            com.misalia.app.api.core.model.Criteria participant, com.misalia.app.common.localledger.EditionKey key,
            com.misalia.app.api.core.model.Edition edition, boolean keep, boolean dryRun) {
        final com.misalia.app.common.localledger.LedgerSource source = dryRun
                ? loadLedger(participant, key).newTagWriter()
                : container.openLedger(getApplicationId(), getDimensionExpression())
                        .postEntry(edition != null ? edition : getEditionService().findEdition(key), () -> false, false);
        final com.misalia.app.common.localledger.LocalLedgerSet set =
                new com.misalia.app.common.localledger.LocalLedgerSet(getMetadataSpec(), source, getDimensionExpression());
        if (keep) {
            set.flush();
        }
        return set;
    }

    // The document-calculation process that the submission steps start.

    /**
     * The values of the edition as the participant's documents read them: a ledger set that keeps
     * the stored values, populated when the transaction is loaded.
     */
    @Override
    public com.misalia.app.common.localledger.LedgerTransaction readTransaction(
            com.misalia.app.api.core.model.Criteria participant, com.misalia.app.api.core.model.Edition edition) {
        return new com.misalia.app.common.localledger.LoadingTransaction(createLedgerSet(participant, null, edition, true, false),
                expressionContext());
    }

    /**
     * The values of the source edition of the ledger under the key, for the participant: a ledger
     * set that keeps the stored values when keep is set, populated when the transaction is loaded.
     */
    @Override
    public com.misalia.app.common.localledger.LedgerTransaction openTransaction(
            com.misalia.app.api.core.model.Criteria participant, com.misalia.app.common.localledger.EditionKey key,
            com.misalia.app.api.core.model.Edition source, boolean keep) {
        return new com.misalia.app.common.localledger.LoadingTransaction(createLedgerSet(participant, key, source, keep, false),
                expressionContext());
    }

    /**
     * The process that calculates the documents for the participant into the target edition: it
     * loads the source transaction, then runs a ledger set creation of each document's form, one
     * after the other; a creation replaces the stored values when replace is set, and a dry run
     * writes nothing back.
     */
    @Override
    public com.misalia.basis.util.codec.Task startProcess(com.misalia.app.api.core.model.Criteria participant,
            com.misalia.app.common.localledger.EditionKey key, com.misalia.app.common.localledger.LedgerTransaction source,
            com.misalia.app.api.core.model.Edition target, List<com.misalia.app.common.document.DocumentRef> documents,
            com.misalia.app.common.dimension.model.ResponsibilityKeys dimension, boolean replace, boolean dryRun) {
        final com.misalia.basis.message.MessageLogger log = new com.misalia.basis.message.MessageLogger(LedgerSetCreationTask.class,
                com.misalia.basis.kernel.factory.MessageCatalogs.create(LedgerSetCreationTask.class,
                        com.misalia.basis.messages.MessageCatalog.DEFAULT));
        final java.util.Deque<com.misalia.basis.util.codec.Task> steps = new java.util.ArrayDeque<>();
        steps.add(com.misalia.basis.util.codec.Tasks.wrap(source::load, com.misalia.basis.util.codec.LockMode.READ_ONLY));
        for (final com.misalia.app.common.document.DocumentRef document : documents) {
            steps.add(new LedgerSetCreationTask(this, log, participant, key, target, replace, dryRun,
                    new com.misalia.app.common.document.LedgerDocumentFactory(forms.definitionOf(document.getLabel()), getContext()),
                    getDimensionSet(), String.valueOf(participant.label()), LocalizedString.of(document.getLabel())));
        }
        return new com.misalia.basis.util.codec.TaskQueue(steps);
    }
}
