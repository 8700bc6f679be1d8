package com.misalia.app.api.core.model;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.app.domain.core.ledger.ScenarioTableSource;
import com.misalia.app.domain.core.ledger.PeriodTable;
import com.misalia.app.domain.core.ledger.FiscalYearTableService;
import com.misalia.app.domain.core.ledger.LedgerMask;
import com.misalia.app.api.model.core.AuthorityManager;
import com.misalia.app.domain.core.ledger.AuthorizationManager;
import com.misalia.basis.util.collection.Page;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.domain.core.ledger.ItemTable;

/**
 * An application as the server holds it open: its id, label, settings and the services over its
 * data. EditionInterceptor.findApplication hands it out; the wiring module builds it through an
 * assisted factory. It is the scripting domain's Application too, so the script commands and the
 * form tasks work on the same object.
 */
public abstract class ChangeEvent extends Application implements com.misalia.app.service.notice.model.Application {

    /**
     * The label, fields and options are the handle's own, read when it is loaded.
     */
    protected ChangeEvent(final ApplicationId id) {
        super(id, null, null, null, null, 0);
    }

    public abstract ApplicationId getApplicationId();

    @Override
    public abstract Label label();

    public abstract ExcludingTotalFlag getSettings();

    public abstract Edition getType();

    /** Applies a changed header after the application's change rules passed (or, when forced, regardless). */
    public abstract void update(ApplicationDetails change, boolean forcibly);

    public abstract ApplicationDetails getDetails();

    public abstract DimensionExpression getDimensionExpression();

    /** Reads the application's record and dimensions when they are not loaded yet. */
    public abstract void ensureLoaded();

    /** Drops what is loaded, so the next use reads the application again. */
    public abstract void refresh();

    public abstract void sync();

    /** Tells the listeners of the application that its data changed. */
    public abstract void notifyChanged();

    public abstract void flushChanges();

    /** A task that removes what the application leaves behind once it is deleted. */
    public abstract Runnable createCleanupTask();

    public abstract LedgerDefinitionStore getLedgers();

    public abstract LedgerSession getLedgerSession();

    public abstract EditionService getEditionService();

    /** The participants of the application; findByKey gives a participant's criteria. */
    public abstract ParticipantProvider getParticipantProvider();

    /** Resolves a participant of the application to its criteria, through its participants' data source. */
    public OwnerResolver getOwnerResolver() {
        return getParticipantProvider().getDataSource()::findByOwner;
    }

    /** The participants' criteria by owner (getOwnerResolver), as the task steps read them. */
    public OwnerResolver criteria() {
        return getOwnerResolver();
    }

    // The services that the application commands reach through the handle.

    /** The scenario table of the application: builds it and applies an edited one. */
    public abstract ScenarioTableSource getScenarioTables();

    /** The period table of the application: its snapshot and the restore of an edited one. */
    public abstract PeriodTable getPeriodTables();

    /** The fiscal year table of the application: its snapshot and the apply of an edited one. */
    public abstract FiscalYearTableService getFiscalYearManager();

    /** The ledger mask of the application: its snapshot and the restore of an edited one. */
    public abstract LedgerMask getLedgerMask();

    /** The execution authorities of users per participant. */
    public abstract AuthorityManager getAuthorityManager();

    /** The designer and manager authorizations of the application. */
    public abstract AuthorizationManager getDesignerAuthorizationManager();

    /** Deletes an edition of the application's ledger (with cascade, its child editions first). */
    public abstract void deleteEdition(com.misalia.app.api.core.model.Edition edition, boolean cascade,
            com.misalia.basis.support.ExecutionMode mode);

    /** The ledger-set metadata of the application: the whole, or what changed since a client's versions. */
    public abstract com.misalia.app.domain.core.ledger.LedgerSetMetadataCache getMetadataStore();

    /**
     * The edition keys that the participant may work on: the shared ones and those of its own
     * submissions, in the order of their text.
     */
    public abstract java.util.List<com.misalia.app.common.localledger.EditionKey> getAvailableEditionKeys(Criteria participant);

    /** Whether the licence lets the application's ledger data be read today. */
    public abstract boolean isLedgerDataAccessible();

    /** Whether the licence lets the application's ledger data be read today, and why not. */
    public abstract com.misalia.basis.core.Accessibility getLedgerDataAccessibility();

    /** Whether the data that the metadata describes may be read today. */
    public abstract boolean isAccessible(com.misalia.app.common.metadata.Metadata metadata);

    /** Whether the data that the metadata describes may be read today, and why not. */
    public abstract com.misalia.basis.core.Accessibility getAccessInfo(com.misalia.app.common.metadata.Metadata metadata);

    /** The values of the edition's entries that changed between two generations: (at sinceGeneration, at generation) by entry. */
    public abstract java.util.Map<com.misalia.app.common.localledger.EntryKey, com.misalia.basis.util.codec.Pair<Object, Object>> getDelta(
            com.misalia.app.api.core.model.Edition edition, int generation, int sinceGeneration,
            com.misalia.app.common.localledger.EntryOperation filter);

    /** One page of the generations of an edition of the application's ledger, oldest first. */
    public abstract Page<LedgerGenerationInfo> getGenerations(com.misalia.app.api.core.model.Edition edition, int startingIndex,
            int maxSize);

    // The services that the domain's own rules and tasks reach through the handle.

    /** The evaluation environment of the application's expressions (access permission rules). */
    public abstract EvalEnvironment getContext();

    /** The access permission types of the application. */
    public abstract AccessPermissionTypeService getTypes();

    /** The dimensions of the application (the same service as getDimensions()). */
    public abstract com.misalia.app.api.core.ledger.DimensionDefinitions getLineItems();

    /** The scenarios of the application as the ledgers see them, by id and by label. */
    public abstract ItemTable getScopes();

    // What the spreadsheet add-in reads through the handle.

    /** The dimensions of the application in their order, each as its member tree. */
    public abstract com.misalia.app.common.structure.DimensionSet getDimensionSet();

    /** The metadata of the application's ledgers: their dimensions, ledgers and periods. */
    public abstract com.misalia.app.common.ledger.LedgerRegistry getMetadataSpec();

    /** The application's ledger as a form's parameters list their members from it: its dimensions. */
    public com.misalia.app.common.localledger.Ledger getLedger() {
        return getMetadataSpec()::resolve;
    }

    /** The expression that the application's member lists are evaluated with. */
    public com.misalia.app.common.dimension.expression.Expression getEnvironment() {
        return getDimensionExpression();
    }

    /** The message of the licence that covers the application today, or null when there is none. */
    public abstract com.misalia.basis.message.Message getIssue();

    /** Whether the licence refuses the application's data today. */
    public abstract boolean hasIssue();

    // What the ledger servers read through the handle.

    /** The version of the application's structure; it moves on with every change of it. */
    public abstract int getVersion();

    // The dimension definitions of the application.

    /** The dimensions of the application: look-ups by id and label, changes and removals. */
    public abstract com.misalia.app.api.core.ledger.DimensionDefinitions getDimensions();

    // What the submissions' application context reads through the handle.

    /** The values of the edition under the key, as the participant sees them, read into a local ledger. */
    public abstract com.misalia.app.common.localledger.LocalLedger loadLedger(Criteria participant,
            com.misalia.app.common.localledger.EditionKey key);

    /** The values of the edition, as the participant sees them, read into a local ledger. */
    public abstract com.misalia.app.common.localledger.LocalLedger createLedger(Criteria participant,
            com.misalia.app.api.core.model.Edition edition);

    // The application's name as the application commands give it to a user.

    /** The application's name, whose text for a user {@link NameTexts#forContext} picks. */
    public NameTexts getNameTexts() {
        return new NameTexts(getDetails().getName());
    }

    /** How the participants that clients' directories name map to this application's participants. */
    public DirectoryMappings getDirectoryMappings() {
        return new DirectoryMappings(getParticipantProvider());
    }

    // What the form document retrieval reads through the handle.

    /** The application's id with its label and name. */
    public com.misalia.basis.label.LabeledValue<ApplicationId> getDistribution() {
        return new com.misalia.basis.label.LabeledValue<>(getApplicationId(), label(), getDetails().getName());
    }

    /**
     * The labels of the application's members: a request for a member of one of its dimensions
     * resolves to the member's label; one for a dimension or a member that it has not, to no key.
     */
    public com.misalia.app.common.label.LabelSource labelSource() {
        return request -> {
            final LineItem dimension = request == null ? null : getDimensions().findByLabel(request.getDimension());
            final boolean held = dimension != null && request.getMember() != null
                    && dimension.getDimension().findMember(request.getMember()) != null;
            return com.misalia.app.common.directory.ResultKey.of(held ? request.getMember().toString() : null);
        };
    }

    /** What the application's documents are calculated against: its ledgers, environment and dimensions. */
    public com.misalia.app.common.document.DocumentEnvironment expressionContext() {
        return new com.misalia.app.common.document.DocumentEnvironment(getDetails().getName(), getMetadataSpec(),
                getContext(), getDimensionExpression());
    }

    // What the steps of a document-calculation process ask of the handle.

    /** A transaction that reads the values of the edition, as the participant's documents read them, when it is loaded. */
    public abstract com.misalia.app.common.localledger.LedgerTransaction readTransaction(Criteria participant,
            com.misalia.app.api.core.model.Edition edition);

    /**
     * A transaction over the source edition of the ledger under the key, for the participant, that
     * keeps the stored values when keep is set; it reads them when it is loaded.
     */
    public abstract com.misalia.app.common.localledger.LedgerTransaction openTransaction(Criteria participant,
            com.misalia.app.common.localledger.EditionKey key, com.misalia.app.api.core.model.Edition source, boolean keep);

    /**
     * Starts the process that calculates the documents for the participant from the source
     * transaction into the target edition; it runs as its task is run until done.
     */
    public abstract com.misalia.basis.util.codec.Task startProcess(Criteria participant,
            com.misalia.app.common.localledger.EditionKey key, com.misalia.app.common.localledger.LedgerTransaction source,
            com.misalia.app.api.core.model.Edition target, java.util.List<com.misalia.app.common.document.DocumentRef> documents,
            com.misalia.app.common.dimension.model.ResponsibilityKeys dimension, boolean replace, boolean dryRun);

    // What the public report reads through the handle.

    /** The application's participants by their ids (its directory's). */
    public java.util.Map<com.misalia.app.core.domain.model.ParticipantId, com.misalia.app.core.domain.model.Participant> participants() {
        return getDirectory().getParticipants();
    }

    /** The settings that the application's reports are generated with. */
    public ReportSettings settings() {
        return () -> com.misalia.app.common.localledger.EditionKey.PUBLIC;
    }

    /** The settings that the application's documents are composed with. */
    public ExcludingTotalFlag reportSettings() {
        return getSettings();
    }

    /** The values of the edition under the key, as the participant sees them (loadLedger). */
    public com.misalia.app.common.localledger.LocalLedger openLedger(final com.misalia.app.core.domain.model.Participant participant,
            final com.misalia.app.common.localledger.EditionKey key) {
        return loadLedger(getParticipantProvider().findByKey(participant.getId()), key);
    }

    /** What a report reads: the edition of the current period, the published one. */
    public interface ReportSettings {

        com.misalia.app.common.localledger.EditionKey currentPeriod();
    }
}
