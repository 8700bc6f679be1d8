package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.google.inject.assistedinject.Assisted;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.domain.service.CoreFactoryService;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.api.model.form.FormCatalog;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.process.ProcessDefinitionService;
import com.misalia.app.api.model.process.ProcessServices;
import com.misalia.app.api.model.route.RouteDefinitionService;
import com.misalia.app.api.ledger.translation.TranslationTableManagerApi;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentJob;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.document.RenderMode;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.issue.ExecutionProfile;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.util.library.ResourceLibrary;
import com.misalia.basis.util.tracing.Tracer;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds the per-application managers. Each manager is built with this context, except the
 * translation table manager, which gets only the application id.
 */
public final class ApplicationContext implements DocumentRecord
{

    private final ChangeEvent application;
    private final FormRepository ledgerFactory;
    private final RouteDefinitionManager documentFactory;
    private final ProcessDefinitionManager printFactory;
    private final TranslationTableManager formatFactory;
    private final CoreFactory coreFactory;
    private final ProcessFactory reportFactory;

    /**
     * With assisted injection, the ledger provider comes from injection, while the application is
     * supplied per call by the creating factory.
     */
    @Inject
    ApplicationContext(
        SessionLifecycle ledgerFactory,
        @Assisted ChangeEvent application)
    {
        this.application = application;
        // Each manager receives this context while later fields are still unassigned, so a
        // manager's constructor should not read them back.
        this.ledgerFactory =
            new FormRepository(ledgerFactory, this);
        this.documentFactory = new RouteDefinitionManager(
            ledgerFactory,
            this);
        this.printFactory =
            new ProcessDefinitionManager(ledgerFactory, this);
        this.formatFactory = new TranslationTableManager(
            ledgerFactory,
            application.getId());
        this.coreFactory = new CoreFactory(
            ledgerFactory, this);
        this.reportFactory =
            new ProcessFactory(ledgerFactory, this);
    }

    @Override
    public ChangeEvent getApplication()
    {
        return application;
    }

    /**
     * The id of this context's application.
     */
    public com.misalia.app.core.domain.model.ApplicationId getApplicationId()
    {
        return application.getApplicationId();
    }

    /**
     * The fiscal years of this context's application.
     */
    public com.misalia.app.domain.core.ledger.FiscalYearTableService getFiscalYears()
    {
        return application.getFiscalYearManager();
    }

    /**
     * The period structure of this context's application.
     */
    public com.misalia.app.common.period.PeriodStructure getPeriodStructure()
    {
        return application.getPeriodTables().getPeriodStructure();
    }

    /**
     * The editions of this context's application.
     */
    public com.misalia.app.api.ledger.account.EditionService getEditionService()
    {
        return application.getEditionService();
    }

    @Override
    public DocumentJob createDocumentJob(
        Edition edition,
        Criteria period,
        Item container,
        ResponsibilityKeys perspective,
        Appendable device,
        Locale locale,
        CommandContext tracker,
        ExecutionProfile profile,
        ResourceLibrary library,
        Tracer logger)
    {
        // Keys are applied to the layout before it is bound and before the sheet is created, so
        // both steps see the perspective.
        DocumentLayout prog = container.getLayout();
        prog.applyKeys(perspective);
        // The period's format tables are passed to the job unchanged.
        Map formats =
            getFormatFactory().getTranslationMaps(period);
        LocalLedger ledger = application.createLedger(
          period, edition);
        prog.bind(ledger, perspective);
        DocumentLayout.Sheet sheet = prog.createSheet(
            prog.label().toString(),
            perspective,
            period.label(),
            period.label().toString(),
            RenderMode.STANDARD,
            application.getSettings());
        // The ledger is checked while it is open and is closed to changes only afterwards. The
        // job receives it in that final state.
        ledger.validate();
        ledger.finish();
        return new DocumentJob(ledger, sheet, perspective,
            prog.getTemplates(), formats, device, tracker,
            profile, locale, library, logger);
    }

    @Override
    public LocalLedger findLedger(
        Criteria period,
        EditionKey key)
    {
        // A null result, meaning an invalid key, falls back to the application's own loader. A
        // valid key with no submission throws instead of falling back.
        Candidate table = getCoreFactory().createFromLedger(
            key);
        if (table != null)
        {
            return withEdition(table.openLedger(period), key);
        }
        return withEdition(application.loadLedger(period, key), key);
    }

    /** The ledger, read from the edition under the key. */
    private static LocalLedger withEdition(LocalLedger ledger, EditionKey key)
    {
        ledger.setEdition(key);
        return ledger;
    }

    @Override
    public RouteDefinitionService getRouteDefinitionManager()
    {
        return documentFactory;
    }

    @Override
    public FormCatalog getFormRepository()
    {
        return ledgerFactory;
    }

    @Override
    public ProcessDefinitionService getProcessDefinitionManager()
    {
        return printFactory;
    }

    public CoreFactoryService getCoreFactory()
    {
        return coreFactory;
    }

    @Override
    public ProcessServices getProcessFactory()
    {
        return reportFactory;
    }

    @Override
    public TranslationTableManagerApi getFormatFactory()
    {
        return formatFactory;
    }

    /**
     * The master edition is cached after the first successful lookup. A missing master is not
     * cached, so each call searches again and throws again.
     */
    @Override
    public ExecutionRulesId getMasterEdition()
    {
        if (masterEdition == null)
        {
            masterEdition =
              MasterEdition.findMaster(
                    application.getId());
            if (masterEdition == null)
            {
                throw new IllegalStateException(
                    "Master edition not found.");
            }
        }
        return masterEdition.getId();
    }

    /**
     * The ledger accounts of this context's application: the keys its editions are kept under.
     */
    public com.misalia.app.api.model.context.LedgerAccountService getLedgerAccountService()
    {
        return new EditionAccounts(getEditionService());
    }

    /**
     * The account under the ledger key, or null when no edition is kept under it.
     */
    public com.misalia.app.api.model.context.LedgerAccount resolveLedgerAccount(EditionKey key)
    {
        return getLedgerAccountService().find(key);
    }

    /**
     * Who is told by mail of a participant's submissions.
     */
    NotificationTargets getNotificationTargets()
    {
        return new NotificationTargets();
    }

    /**
     * The member order of this context's application's dimensions.
     */
    public com.misalia.app.common.order.OrderTable getOrderTable()
    {
        return new com.misalia.app.common.order.OrderTable(application.getDimensionSet());
    }

    /**
     * The documents (forms) that this context's packages are made of, found by id.
     */
    DocumentDefinitions getDocumentDefinitions()
    {
        return new DocumentDefinitions();
    }

    /**
     * The settings that documents are composed with.
     */
    public com.misalia.app.common.dimension.ExcludingTotalFlag getConfiguration()
    {
        return application.getSettings();
    }

    /**
     * The ledger under the key, as the participant sees it.
     */
    public LocalLedger openLedger(Criteria participant, EditionKey key)
    {
        return findLedger(participant, key);
    }

    /**
     * The ledger of the account, as the participant sees it.
     */
    public LocalLedger openAccountLedger(Criteria participant, com.misalia.app.api.model.context.LedgerAccount account)
    {
        return findLedger(participant, account.getLedgerKey());
    }

    /**
     * The step that imports a document's data from the source into the ledger under the key, as
     * the participant: the ledger is opened, the source's dimensions are laid over the layout and
     * the application is told of the change.
     */
    public com.misalia.basis.util.codec.Task createImportStep(Criteria participant, EditionKey key,
        com.misalia.app.api.model.context.LedgerAccount account, DocumentLayout layout,
        com.misalia.app.common.document.ImportSource source, boolean save)
    {
        return new ImportStep(this, participant, key, layout, source, save);
    }

    /**
     * Stays null until getMasterEdition first finds a master.
     */
    private MasterEdition masterEdition;
}
