/*
 * Converts one application's whole configuration between the live stores and a tree of typed,
 * labelled nodes, in both directions. serialize walks the application object and the session model
 * and writes one section per area under the root. save and saveDraft read such a tree back and,
 * section by section, create, update, reorder and delete stored entries until they match it. A
 * mapper is built only through openApplication, which opens a session and wraps its application;
 * both are held in fields that performSave replaces when the document changes the application
 * type. Writers and readers share the label constants, and reading clears some data before
 * applying dependent sections in a fixed order.
 */
package com.misalia.app.creation;

import com.misalia.app.common.dimension.DimensionAttributes;
import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.common.dimension.DimensionItem;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.dimension.DimensionUtils;
import com.misalia.app.common.dimension.attribute.DimensionFlag;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.attribute.SaveOption;
import com.misalia.app.common.dimension.expression.ExpressionValue;
import com.misalia.app.common.dimension.struct.DimensionComponent;
import com.misalia.app.common.document.DocumentKinds;
import com.misalia.app.common.document.DocumentSpecs;
import com.misalia.app.common.document.SimpleDocumentSpecs;
import com.misalia.app.common.period.RelativePeriod;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.app.common.script.Script;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.impl.ledger.translation.TranslationTableDataImpl;
import com.misalia.app.model.domain.application.AccessPermissionDraft;
import com.misalia.app.model.domain.application.AccessPermissionStore;
import com.misalia.app.model.domain.application.AccessPermissionType;
import com.misalia.app.model.domain.application.Application;
import com.misalia.app.model.domain.application.ApplicationHeader;
import com.misalia.app.model.domain.application.ApplicationService;
import com.misalia.app.document.model.Edition;
import com.misalia.app.model.domain.application.Dimension;
import com.misalia.app.model.domain.application.DimensionDraft;
import com.misalia.app.model.domain.application.DimensionSet;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.model.domain.application.FiscalYearEntry;
import com.misalia.app.model.domain.application.FiscalYearTable;
import com.misalia.app.model.domain.application.Ledger;
import com.misalia.app.model.domain.application.LedgerAttribute;
import com.misalia.app.model.domain.application.LedgerAttributes;
import com.misalia.app.model.domain.application.LedgerCollection;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.model.domain.application.LedgerMask;
import com.misalia.app.model.domain.application.LedgerMaskHolder;
import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.model.domain.application.PeriodStore;
import com.misalia.app.model.domain.application.ScenarioCollection;
import com.misalia.app.model.domain.application.ScenarioEntry;
import com.misalia.app.model.domain.application.ScenarioSettings;
import com.misalia.app.model.domain.application.ScenarioValue;
import com.misalia.app.model.domain.application.ScriptBody;
import com.misalia.app.model.domain.application.ScriptEntry;
import com.misalia.app.model.domain.application.ScriptRepository;
import com.misalia.app.model.domain.application.ScriptStore;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.version.VersionInfo;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.FormListPermission;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.app.api.model.process.PackageEntry;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.domain.core.submission.PackageDefinition;
import com.misalia.app.domain.core.submission.ProcessDefinitionManager;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.label.LabeledValue;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Node;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.message.MessageSinks;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.server.ServerQueue;
import com.misalia.basis.server.ServerRunner;
import com.misalia.basis.server.Task;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.lang.FileContent;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;

/**
 * Instances cannot be built directly: the private constructor is reached only through
 * openApplication. Each instance reports progress and removals to its own message sink, while the
 * script repository is a static field shared by all instances.
 */
public final class ApplicationDocumentMapper {

    /**
     * These labels are the node types of the document format. Each writer sets them and the
     * matching reader looks nodes up by the same label, so renaming one changes the format in both
     * directions and stops documents written with the old name from being read.
     */
    public static final Label APPLICATION_KEY = Label.of("APPLICATION"); //$NON-NLS-1$
    public static final Label NAME_KEY = Label.of("NAME"); //$NON-NLS-1$
    public static final Label APPLICATION_TYPE_KEY = Label.of("APPLICATION_TYPE"); //$NON-NLS-1$
    public static final Label SCHEMA_VERSION_KEY = Label.of("SCHEMA_VERSION"); //$NON-NLS-1$
    public static final Label PERIOD_TABLE_KEY = Label.of("PERIOD_TABLE"); //$NON-NLS-1$
    public static final Label SCENARIO_TABLE_KEY = Label
            .of("SCENARIO_TABLE"); //$NON-NLS-1$
    public static final Label SCENARIO_KEY = Label.of("SCENARIO"); //$NON-NLS-1$
    public static final Label LEAF_PERIOD_UNIT_KEY = Label
            .of("LEAF_PERIOD_UNIT"); //$NON-NLS-1$
    public static final Label ASSURED_VIEW_KEY = Label.of("ASSURED_VIEW"); //$NON-NLS-1$
    public static final Label PREV_YEAR_SCENARIO_KEY = Label
            .of("PREV_YEAR_SCENARIO"); //$NON-NLS-1$
    public static final Label EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED_KEY = Label
            .of("EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED"); //$NON-NLS-1$
    public static final Label EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED_KEY = Label
            .of("EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED"); //$NON-NLS-1$
    public static final Label EDITION_INSENSITIVE_KEY = Label
            .of("EDITION_INSENSITIVE"); //$NON-NLS-1$
    public static final Label FISCAL_YEAR_TABLE_KEY = Label
            .of("FISCAL_YEAR_TABLE"); //$NON-NLS-1$
    public static final Label FISCAL_YEAR_KEY = Label.of("FISCAL_YEAR"); //$NON-NLS-1$
    public static final Label DIMENSIONS_KEY = Label.of("DIMENSIONS"); //$NON-NLS-1$
    public static final Label DIMENSION_KEY = Label.of("DIMENSION"); //$NON-NLS-1$
    public static final Label BORROWED_DIMENSION_KEY = Label.of("BORROWED_DIMENSION"); //$NON-NLS-1$
    public static final Label LEDGERS_KEY = Label.of("LEDGERS"); //$NON-NLS-1$
    public static final Label LEDGER_KEY = Label.of("LEDGER"); //$NON-NLS-1$
    public static final Label BASE_LEDGER_KEY = Label.of("BASE_LEDGER"); //$NON-NLS-1$
    public static final Label USED_DIMENSIONS_KEY = Label
            .of("USED_DIMENSIONS"); //$NON-NLS-1$
    public static final Label USED_DIMENSION_KEY = Label
            .of("USED_DIMENSION"); //$NON-NLS-1$
    public static final Label BASE_DIMENSION_KEY = Label
            .of("BASE_DIMENSION"); //$NON-NLS-1$
    public static final Label IS_NOTE_LEDGER_KEY = Label
            .of("IS_NOTE_LEDGER"); //$NON-NLS-1$
    public static final Label APPLY_DENSE_INDEX_TO_NOTE_DIMENSION_KEY = Label
            .of("APPLY_DENSE_INDEX_TO_NOTE_DIMENSION"); //$NON-NLS-1$
    public static final Label LEDGER_MASK_KEY = Label.of("LEDGER_MASK"); //$NON-NLS-1$
    public static final Label FORM_LISTS_KEY = Label
            .of("FORM_LISTS"); //$NON-NLS-1$
    public static final Label FORM_LIST_KEY = Label
            .of("FORM_LIST"); //$NON-NLS-1$
    public static final Label FORM_LIST_PERMISION_TABLE_KEY = Label
            .of("FORM_LIST_PERMISION_TABLE"); //$NON-NLS-1$
    public static final Label FORM_LIST_PERMISIONS_KEY = Label
            .of("FORM_LIST_PERMISIONS"); //$NON-NLS-1$
    public static final Label FORM_LIST_PERMISION_KEY = Label
            .of("FORM_LIST_PERMISION"); //$NON-NLS-1$
    public static final Label IS_APPLIED_KEY = Label
            .of("IS_APPLIED"); //$NON-NLS-1$
    public static final Label FORMS_KEY = Label.of("FORMS"); //$NON-NLS-1$
    public static final Label FORM_KEY = Label.of("FORM"); //$NON-NLS-1$
    public static final Label DOCUMENT_SPEC_KEY = Label
            .of("DOCUMENT_SPEC"); //$NON-NLS-1$
    public static final Label SIMPLE_DOCUMENT_SPEC_KEY = Label
            .of("SIMPLE_DOCUMENT_SPEC"); //$NON-NLS-1$
    public static final Label IMPORT_FILE_NAME_KEY = Label
            .of("IMPORT_FILE_NAME"); //$NON-NLS-1$
    public static final Label EXPORT_FILE_NAME_KEY = Label
            .of("EXPORT_FILE_NAME"); //$NON-NLS-1$
    public static final Label SUBMISSION_ROUTES_KEY = Label
            .of("SUBMISSION_ROUTES"); //$NON-NLS-1$
    public static final Label SUBMISSION_ROUTE_KEY = Label
            .of("SUBMISSION_ROUTE"); //$NON-NLS-1$
    public static final Label RESPONSIBILITY_SPLITTER_DIMENSION_KEY = Label
            .of("RESPONSIBILITY_SPLITTER_DIMENSION"); //$NON-NLS-1$
    public static final Label ROUTE_PARTICIPANTS_KEY = Label
            .of("ROUTE_PARTICIPANTS"); //$NON-NLS-1$
    public static final Label ROUTE_PARTICIPANT_KEY = Label
            .of("ROUTE_PARTICIPANT"); //$NON-NLS-1$
    public static final Label SUBMISSION_DELEGATEE_KEY = Label
            .of("SUBMISSION_DELEGATEE"); //$NON-NLS-1$
    public static final Label AUTO_APPROVAL_KEY = Label
            .of("AUTO_APPROVAL"); //$NON-NLS-1$
    public static final Label SUBMITTEE_KEY = Label.of("SUBMITTEE"); //$NON-NLS-1$
    public static final Label PROCCESS_DEFS_KEY = Label
            .of("PROCCESS_DEFS"); //$NON-NLS-1$
    public static final Label PROCCESS_DEF_KEY = Label
            .of("PROCCESS_DEF"); //$NON-NLS-1$
    public static final Label ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER_KEY = Label
            .of("ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER"); //$NON-NLS-1$
    public static final Label DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA_KEY = Label
            .of("DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA"); //$NON-NLS-1$
    public static final Label PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS_KEY = Label
            .of("PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS"); //$NON-NLS-1$
    public static final Label SUBMISSION_CYCLE_KEY = Label
            .of("SUBMISSION_CYCLE"); //$NON-NLS-1$
    public static final Label PACKAGE_DEFS_KEY = Label
            .of("PACKAGE_DEFS"); //$NON-NLS-1$
    public static final Label PACKAGE_DEF_KEY = Label.of("PACKAGE_DEF"); //$NON-NLS-1$
    public static final Label PACKAGE_FORM_LIST_KEY = Label
            .of("PACKAGE_FORM_LIST"); //$NON-NLS-1$
    public static final Label ADDITIONAL_KEYS_KEY = Label
            .of("ADDITIONAL_KEYS"); //$NON-NLS-1$
    public static final Label PACKAGE_FORM_LABEL_KEY = Label
            .of("PACKAGE_FORM_LABEL"); //$NON-NLS-1$
    public static final Label PACKAGE_FORM_NAME_KEY = Label
            .of("PACKAGE_FORM_NAME"); //$NON-NLS-1$
    public static final Label PACKAGE_ROUTE_KEY = Label
            .of("PACKAGE_ROUTE"); //$NON-NLS-1$
    public static final Label FORM_HIDDEN_KEY = Label
            .of("FORM_HIDDEN"); //$NON-NLS-1$
    public static final Label EXCEL_FILE_NAME_KEY = Label
            .of("EXCEL_FILE_NAME"); //$NON-NLS-1$
    public static final Label EXCEL_FILE_KEY = Label
            .of("EXCEL_FILE"); //$NON-NLS-1$
    public static final Label USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION_KEY = Label
            .of("USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION"); //$NON-NLS-1$
    public static final Label DATA_DEFINITION_FORM_LIST_KEY = Label
            .of("DATA_DEFINITION_FORM_LIST"); //$NON-NLS-1$
    public static final Label USE_PACKAGE_FORM_LIST_FOR_CALCULATION_KEY = Label
            .of("USE_PACKAGE_FORM_LIST_FOR_CALCULATION"); //$NON-NLS-1$
    public static final Label CALCULATION_FORM_LIST_KEY = Label
            .of("CALCULATION_FORM_LIST"); //$NON-NLS-1$
    public static final Label TRANSLATION_TABLES_KEY = Label
            .of("TRANSLATION_TABLES"); //$NON-NLS-1$
    public static final Label TRANSLATION_TABLE_KEY = Label
            .of("TRANSLATION_TABLE"); //$NON-NLS-1$
    public static final Label CUSTOMIZABLE_KEY = Label
            .of("CUSTOMIZABLE"); //$NON-NLS-1$
    public static final Label CASE_SENSITIVE_KEY = Label
            .of("CASE_SENSITIVE"); //$NON-NLS-1$
    public static final Label TRANSLATION_RULES_KEY = Label
            .of("TRANSLATION_RULES"); //$NON-NLS-1$
    public static final Label TRANSLATION_RULE_KEY = Label
            .of("TRANSLATION_RULE"); //$NON-NLS-1$
    public static final Label PRE_KEY = Label.of("PRE"); //$NON-NLS-1$
    public static final Label POST_KEY = Label.of("POST"); //$NON-NLS-1$
    public static final Label ACCESS_PERMISSION_TYPES_KEY = Label
            .of("ACCESS_PERMISSION_TYPES"); //$NON-NLS-1$
    public static final Label ACCESS_PERMISSION_TYPE_KEY = Label
            .of("ACCESS_PERMISSION_TYPE"); //$NON-NLS-1$
    public static final Label READ_PERMISSION_EXPRESSION_KEY = Label
            .of("READ_PERMISSION_EXPRESSION"); //$NON-NLS-1$
    public static final Label WRITE_PERMISSION_EXPRESSION_KEY = Label
            .of("WRITE_PERMISSION_EXPRESSION"); //$NON-NLS-1$
    public static final Label PARTICIPANTS_KEY = Label
            .of("PARTICIPANTS"); //$NON-NLS-1$
    public static final Label PARTICIPANT_KEY = Label
            .of("PARTICIPANT"); //$NON-NLS-1$
    public static final Label RESPONSIBILITY_KEY_KEY = Label
            .of("RESPONSIBILITY_KEY"); //$NON-NLS-1$
    public static final Label PARTICIPANT_ACCESS_PERMISSION_KEY = Label
            .of("PARTICIPANT_ACCESS_PERMISSION"); //$NON-NLS-1$
    public static final Label SCRIPTS_KEY = Label
            .of("SCRIPTS"); //$NON-NLS-1$
    public static final Label SCRIPT_KEY = Label
            .of("SCRIPT"); //$NON-NLS-1$
    public static final Label SCRIPT_TEXT_KEY = Label
            .of("SCRIPT_TEXT"); //$NON-NLS-1$
    public static final Label HAS_ERRORS_KEY = Label
            .of("HAS_ERRORS"); //$NON-NLS-1$

    private static final boolean ENABLED = true;

    /**
     * Injected statically and used by writeScripts, applyScripts and applyScript. If it has not
     * been set when they run, the first call on it throws NullPointerException.
     */
    @Inject
    static ScriptRepository scriptRepository;

    /**
     * Checks that the root is an application node, parses the edition from the required
     * APPLICATION_TYPE child, and asks ApplicationService to create an application with the given
     * key and name. It then opens a mapper on the new application with the default message sink
     * and runs a full, non-draft save of the same document. A wrong root type or a missing type
     * node throws IllegalArgumentException before anything is created.
     */
    public static Application createApplication(Label applicationKey,
            BaseLocalizedText applicationName, Document document) {
        Node root = document.getRoot();
        assertElement("application", APPLICATION_KEY, root.getType()); //$NON-NLS-1$
        Edition type = Edition
                .parse(requireChild(root, APPLICATION_TYPE_KEY).getText());
        Application result = ServiceLocator
                .lookup(ApplicationService.class).create(applicationKey,
                        applicationName, type);

        openApplication(result.getContext()).save(document);
        // Returns the object from the create call; the mapper used for saving has its own
        // Application wrapper, which the save may replace if the document's type differs.
        return result;
    }

    /**
     * Same as the two-argument form, reporting through MessageSinks.DEFAULT.
     */
    public static ApplicationDocumentMapper openApplication(
            ApplicationId context) {
        return openApplication(context, MessageSinks.DEFAULT);
    }

    /**
     * Each call opens a fresh session for the context and wraps that session's application in a
     * new Application, so two mappers on one context do not share these objects.
     */
    public static ApplicationDocumentMapper openApplication(
            ApplicationId context, MessageSink messageSink) {
        AppSession model = ServiceLocator
                .lookup(SessionService.class).openSession(context);
        Application application = new Application(model.getApplication());
        return new ApplicationDocumentMapper(application, model,
                messageSink);
    }

    private final MessageSink messageSink;
    /**
     * Not final: performSave reassigns application and model after changing the application type,
     * so the later apply steps and the closing progress message work on the reopened session.
     */
    private Application application;
    private AppSession model;

    private ApplicationDocumentMapper(Application application,
            AppSession model, MessageSink messageSink) {
        this.application = application;
        this.model = model;
        this.messageSink = messageSink;
    }

    public Document serialize() {
        return serialize(false);
    }

    /**
     * With forDraft set, dimension definitions are written through toText(true), and route
     * participants, translation rules and the participant list are left out, matching what
     * saveDraft skips on the way back. Every reader finds its section with getChildOfType or
     * requireChild by type, so readers do not depend on the order of root children. Workflow
     * sections are written only for Edition.WORKFLOW, access permission types and participants
     * only when the type has participants.
     */
    public Document serialize(boolean forDraft) {
        Document document = new Document();
        Node root = document.getRoot();
        writeHeader(root);

        // Each writer except writeLedgerMask receives a child node already added to the root, and
        // sets that node's type itself.
        writePeriods(root.getChildNodes().addNew());
        writeScenarios(root.getChildNodes().addNew());
        writeFiscalYears(root.getChildNodes().addNew());
        writeDimensions(root.getChildNodes().addNew(), forDraft);
        writeLedgers(root.getChildNodes().addNew());
        // Gets the child pool rather than a new node, so no ledger-mask node exists at all when
        // there is no mask.
        writeLedgerMask(root.getChildNodes());
        writeFormLists(root.getChildNodes().addNew());
        writeFormListPermissions(root.getChildNodes().addNew());
        writeScripts(root.getChildNodes().addNew());
        if (application.getType() == Edition.WORKFLOW) {
            writeSubmissionRoutes(root.getChildNodes().addNew(), forDraft);
            writeProcessDefs(root.getChildNodes().addNew());
        }
        writeTranslationTables(root.getChildNodes().addNew(), forDraft);
        if (application.getType().hasParticipants()) {
            writeAccessPermissionTypes(root.getChildNodes().addNew());
            writeParticipants(root.getChildNodes().addNew(), forDraft);
        }

        return document;
    }

    /**
     * The schema version comes from VersionInfo.currentSchemaVersion, and performSave rejects any
     * document whose version sorts above the current one. The type is written with toString and
     * read back with Edition.parse, so those two have to stay in step.
     */
    private void writeHeader(Node root) {
        root.setType(APPLICATION_KEY);
        root.setLabel(application.label());

        Node version = root.getChildNodes().addNew();
        version.setType(SCHEMA_VERSION_KEY);
        version.setText(VersionInfo.currentSchemaVersion());

        writeName(root.getChildNodes().addNew(), application.getName());
        Node applicationType = root.getChildNodes().addNew();
        applicationType.setType(APPLICATION_TYPE_KEY);
        applicationType.setText(application.getType().toString());
    }

    /**
     * The whole period table goes out as one text value produced by toXml; updatePeriods parses it
     * back with PeriodTable.parse and compares structure rather than text.
     */
    private void writePeriods(Node root) {
        root.setType(PERIOD_TABLE_KEY);
        root.setText(application.getPeriodTable().toXml());
    }

    /**
     * One SCENARIO node per scenario in collection order; applyScenarios uses that node order to
     * reorder the stored entries.
     */
    private void writeScenarios(Node root) {
        root.setType(SCENARIO_TABLE_KEY);

        ScenarioCollection scenarios = application.getScenarioCollection();
        for (ScenarioEntry scenario : scenarios.getScenarios()) {
            Node scenarioNode = root.getChildNodes().addNew();
            scenarioNode.setType(SCENARIO_KEY);
            scenarioNode.setLabel(scenario.label());
            writeName(scenarioNode.getChildNodes().addNew(),
                    scenario.getName());
            // Written only when the scenario has a leaf period unit; on reading, a missing node
            // leaves the stored unit unchanged.
            if (scenario.getLeafPeriodUnit() != null) {
                Node leafPeriodUnit = scenarioNode.getChildNodes().addNew();
                leafPeriodUnit.setType(LEAF_PERIOD_UNIT_KEY);
                leafPeriodUnit.setText(scenario.getLeafPeriodUnit().toString());
            }
            // Always written, because applyScenarios reads ASSURED_VIEW through requireChild and
            // fails without it.
            Node assuredView = scenarioNode.getChildNodes().addNew();
            assuredView.setType(ASSURED_VIEW_KEY);
            assuredView.setText(scenario.getAssuredView().toString());
            Node prevYearScenario = scenarioNode.getChildNodes().addNew();
            prevYearScenario.setType(PREV_YEAR_SCENARIO_KEY);
            // Stores the previous-year scenario by label, no text when there is none. applyScenarios
            // resolves it in a second pass, after all scenarios exist.
            prevYearScenario.setText(Charsets.toText(Label.of(
                    scenarios.getPreviousYearScenario(scenario))));
            // The three flags are written as Boolean.toString text. On reading, each node is
            // optional and a missing one keeps the current value, while any text other than a
            // case-insensitive "true" reads as false.
            Node editOfAggregatedNumericValuesAllowed = scenarioNode.getChildNodes()
                    .addNew();
            editOfAggregatedNumericValuesAllowed.setType(
                    EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED_KEY);
            editOfAggregatedNumericValuesAllowed
                    .setText(Boolean.toString(scenario.isEditOfAggregatedNumericValuesAllowed()));
            Node editableAggregatedNumericValuesPreserved = scenarioNode
                    .getChildNodes().addNew();
            editableAggregatedNumericValuesPreserved.setType(
                    EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED_KEY);
            editableAggregatedNumericValuesPreserved
                    .setText(Boolean.toString(scenario.isEditableAggregatedNumericValuesPreserved()));
            Node editionInsensitive = scenarioNode.getChildNodes().addNew();
            editionInsensitive.setType(EDITION_INSENSITIVE_KEY);
            editionInsensitive.setText(Boolean.toString(scenario.isEditionInsensitive()));
        }
    }

    /**
     * Only label and name are stored per fiscal year; applyFiscalYears also uses node order to
     * reorder the stored entries.
     */
    private void writeFiscalYears(Node root) {
        root.setType(FISCAL_YEAR_TABLE_KEY);

        for (FiscalYear fiscalYear : application.getFiscalYearStore().getFiscalYears()) {
            Node fiscalYearNode = root.getChildNodes().addNew();
            fiscalYearNode.setType(FISCAL_YEAR_KEY);
            fiscalYearNode.setLabel(fiscalYear.label());
            writeName(fiscalYearNode.getChildNodes().addNew(),
                    fiscalYear.getName());
        }
    }

    private void writeDimensions(Node dimensionsParent,
            boolean forDraft) {
        dimensionsParent.setType(DIMENSIONS_KEY);

        DimensionSet ds = application.getDimensionSet();
        for (Dimension dimension : ds.getDimensions()) {
            writeDimension(ds, dimension,
                    dimensionsParent.getChildNodes().addNew(), forDraft);
        }
    }

    /**
     * A dimension with its own definition carries that definition as the node's own text; a
     * borrowed one carries no text, only a BORROWED_DIMENSION child holding the source dimension's
     * label. applyDimensions relies on this split: specs with a borrowed label are created against
     * their parent and are never loaded from text.
     */
    private void writeDimension(DimensionSet ds, Dimension dimension,
            Node dimensionNode, boolean forDraft) {
        dimensionNode.setType(DIMENSION_KEY);
        dimensionNode.setLabel(dimension.label());

        Dimension borrowedDimension = ds.getBorrowedDimension(dimension);

        writeName(dimensionNode.getChildNodes().addNew(),
                dimension.getName());

        if (borrowedDimension == null) {
            // forDraft is passed through to the definition's text form, which decides what a draft
            // leaves out.
            dimensionNode.setText(dimension.getDefinition().toText(forDraft));
        } else {
            Node borrowedDimensionElement = dimensionNode.getChildNodes().addNew();
            borrowedDimensionElement.setType(BORROWED_DIMENSION_KEY);
            borrowedDimensionElement.setText(borrowedDimension.label().toString());
        }
    }

    private void writeLedgers(Node root) {
        root.setType(LEDGERS_KEY);

        for (Ledger ledger : application.getLedgerCollection().getLedgers()) {
            writeLedger(ledger, root.getChildNodes().addNew());
        }
    }

    /**
     * The base ledger is written by label, not key, by looking its key up in the ledger
     * collection; readBaseLedger and findBaseLedgerKey turn the label back into a key in the
     * target application. Every used dimension is listed by label, with an optional BASE_DIMENSION
     * child.
     */
    private void writeLedger(Ledger ledger, Node ledgerNode) {
        ledgerNode.setType(LEDGER_KEY);
        ledgerNode.setLabel(ledger.label());

        writeName(ledgerNode.getChildNodes().addNew(),
                ledger.getName());

        if (ledger.getBaseLedgerKey() != null) {
            Node baseLedger = ledgerNode.getChildNodes().addNew();
            baseLedger.setType(BASE_LEDGER_KEY);
            baseLedger.setText(application.getLedgerCollection()
                    .getLedger(ledger.getBaseLedgerKey()).label().toString());
        }
        Node isNoteLedger = ledgerNode.getChildNodes().addNew();
        isNoteLedger.setType(IS_NOTE_LEDGER_KEY);
        isNoteLedger.setText(Boolean.toString(ledger.isNoteLedger()));
        Node applyDenseIndexToNoteDimension = ledgerNode.getChildNodes().addNew();
        applyDenseIndexToNoteDimension
                .setType(APPLY_DENSE_INDEX_TO_NOTE_DIMENSION_KEY);
        applyDenseIndexToNoteDimension
                .setText(Boolean.toString(ledger.isApplyDenseIndexToNoteDimension()));
        Node usedDimensions = ledgerNode.getChildNodes().addNew();
        usedDimensions.setType(USED_DIMENSIONS_KEY);

        Map<Label, Label> baseDimensions = ledger.getBaseDimensions();
        for (Dimension dimension : ledger.getUsedDimensions()) {
            Node usedDimension = usedDimensions.getChildNodes().addNew();
            usedDimension.setType(USED_DIMENSION_KEY);
            usedDimension.setLabel(dimension.label());
            // Only dimensions with an entry in the base-dimension map get a BASE_DIMENSION child.
            // On reading, a missing child maps the label to null, and applyLedgerAttributes then
            // treats the dimension as its own base.
            Label baseDimensionLabel = baseDimensions.get(dimension.label());
            if (baseDimensionLabel != null) {
                Node baseDimension = usedDimension.getChildNodes().addNew();
                baseDimension.setType(BASE_DIMENSION_KEY);
                baseDimension.setText(baseDimensionLabel.toString());
            }
        }
    }

    /**
     * When the holder has no mask, nothing is added; on save, applyLedgerMask then finds no node
     * and leaves the mask that clearLedgerMask set to null.
     */
    private void writeLedgerMask(Pool<Node> rootChildren) {
        LedgerMaskHolder mask = application.getLedgerCollection().getMaskHolder();
        if (mask.getMask() == null) {
            return;
        }
        Node maskNode = rootChildren.addNew();
        maskNode.setType(LEDGER_MASK_KEY);
        maskNode.setText(mask.getMask());
    }

    private void writeFormLists(Node root) {
        root.setType(FORM_LISTS_KEY);

        for (DocumentModel entry : model.getFormRepository().listForms()) {
            writeFormList(entry, root.getChildNodes().addNew());
        }
    }

    /**
     * Each form gets either a SIMPLE_DOCUMENT_SPEC or a DOCUMENT_SPEC child, never both, and
     * applyFormList picks the simple one whenever that node is present. Import and export file
     * names are always written because the reader requires both nodes even when it does not apply
     * them.
     */
    private void writeFormList(DocumentModel entry, Node formListNode) {
        formListNode.setType(FORM_LIST_KEY);
        formListNode.setLabel(entry.label());
        writeName(formListNode.getChildNodes().addNew(),
                entry.getName());
        Node formsParent = formListNode.getChildNodes().addNew();
        formsParent.setType(FORMS_KEY);
        for (FormItemBuilder form : entry.getDocumentInfo().getForms()) {
            Node formParent = formsParent.getChildNodes().addNew();
            formParent.setType(FORM_KEY);
            formParent.setLabel(form.label());
            writeName(formParent.getChildNodes().addNew(), form.getName());
            if (form.getSimpleDocumentSpec() != null) {
                Node simpleDocumentSpec = formParent.getChildNodes().addNew();
                simpleDocumentSpec.setType(SIMPLE_DOCUMENT_SPEC_KEY);
                simpleDocumentSpec.setText(form.getSimpleDocumentSpec().toText());
            } else {
                Node documentSpec = formParent.getChildNodes().addNew();
                documentSpec.setType(DOCUMENT_SPEC_KEY);
                documentSpec.setText(form.getDocumentSpec().toText());
            }
            Node importFileName = formParent.getChildNodes().addNew();
            importFileName.setType(IMPORT_FILE_NAME_KEY);
            importFileName.setText(form.getImportFileName());
            Node exportFileName = formParent.getChildNodes().addNew();
            exportFileName.setType(EXPORT_FILE_NAME_KEY);
            exportFileName.setText(form.getExportFileName());
        }
    }

    /**
     * Reads from the edit() copy of the permission store. IS_APPLIED and the FORM_LIST_PERMISIONS
     * list are both written, since applyFormListPermissions requires the first and walks every
     * child of the second.
     */
    private void writeFormListPermissions(Node root) {
        PermissionStore store = model.getPermissionStore().edit();
        root.setType(FORM_LIST_PERMISION_TABLE_KEY);

        Node isApplied = root.getChildNodes().addNew();
        isApplied.setType(IS_APPLIED_KEY);
        isApplied.setText(Boolean.toString(store.isApplied()));

        Node list = root.getChildNodes().addNew();
        list.setType(FORM_LIST_PERMISIONS_KEY);

        for (FormListPermission entry : store.getEntries()) {
            writeFormListPermission(entry,
                    list.getChildNodes().addNew());
        }
    }

    /**
     * Both references are stored as label text; applyFormListPermissions resolves them with
     * Label.find against the draft's form lists and access permission types.
     */
    private void writeFormListPermission(FormListPermission entry,
            Node permissionNode) {
        permissionNode.setType(FORM_LIST_PERMISION_KEY);
        Node formList = permissionNode.getChildNodes().addNew();
        formList.setType(FORM_LIST_KEY);
        formList.setText(Charsets.toText(
                Label.labelOf(entry.getFormList())));

        Node permissionType = permissionNode.getChildNodes().addNew();
        permissionType.setType(ACCESS_PERMISSION_TYPE_KEY);
        permissionType.setText(Charsets.toText(
                Label.labelOf(entry.getAccessPermissionType())));
    }

    private void writeSubmissionRoutes(Node root, boolean forDraft) {
        root.setType(SUBMISSION_ROUTES_KEY);

        for (RouteDefinitionView submissionRoute : model.getRouteDefinitionManager().listDefinitions()) {
            writeSubmissionRoute((RouteDefinition) submissionRoute,
                    root.getChildNodes().addNew(), forDraft);
        }
    }

    /**
     * The splitter dimension is always written by label and read back through requireChild. The
     * ROUTE_PARTICIPANTS container is added even for drafts but stays empty then, and saveDraft
     * does not read participants.
     */
    private void writeSubmissionRoute(RouteDefinition submissionRoute,
            Node routeNode, boolean forDraft) {
        routeNode.setType(SUBMISSION_ROUTE_KEY);
        routeNode.setLabel(submissionRoute.label());

        writeName(routeNode.getChildNodes().addNew(),
                submissionRoute.getName());

        Node responsibilitySplitterDimension = routeNode.getChildNodes()
                .addNew();
        responsibilitySplitterDimension
                .setType(RESPONSIBILITY_SPLITTER_DIMENSION_KEY);
        responsibilitySplitterDimension
                .setText(submissionRoute.toDto().getSplitter().label().toString());
        Node aggregatorsParent = routeNode.getChildNodes().addNew();
        aggregatorsParent.setType(ROUTE_PARTICIPANTS_KEY);
        if (!forDraft) {
            // Per participant, the auto-approval and delegation flags become boolean children, and
            // the submittee is written by label only when there is one; applySubmissionRoute sets
            // the submittee to null when that node is absent.
            RouteDefinitionData details = submissionRoute.toDto();
            for (LabeledValue<ParticipantId> participant : details.getParticipants()) {
                Node aggregatorParent = aggregatorsParent.getChildNodes().addNew();
                aggregatorParent.setType(ROUTE_PARTICIPANT_KEY);
                aggregatorParent.setLabel(participant.label());

                writeBooleanAttribute(aggregatorParent,
                        AUTO_APPROVAL_KEY, details.isAutoApproval(participant));
                writeBooleanAttribute(aggregatorParent,
                        SUBMISSION_DELEGATEE_KEY,
                        details.isSubmissionDelegated(participant));
                LabeledValue<ParticipantId> pointingTo = details
                        .getSubmittee(participant);
                if (pointingTo != null) {
                    Node submitteeNode = aggregatorParent.getChildNodes()
                            .addNew();
                    submitteeNode.setType(SUBMITTEE_KEY);
                    submitteeNode.setText(pointingTo.label().toString());
                }
            }
        }
    }

    /**
     * Counterpart of readBooleanAttribute, which reads a missing node as false.
     */
    private void writeBooleanAttribute(Node node, Label label,
            boolean value) {
        Node attribute = node.getChildNodes().addNew();
        attribute.setType(label);
        attribute.setText(Boolean.toString(value));
    }

    /**
     * Each listed definition is cast to ManagementProcess, whose accessors writeProcessDef reads.
     */
    private void writeProcessDefs(Node root) {
        root.setType(PROCCESS_DEFS_KEY);

        for (ProcessDefinition def : model.getProcessDefinitionManager().listRoutes()) {
            writeProcessDef((ManagementProcess) def, root.getChildNodes().addNew());
        }
    }

    /**
     * The submission cycle is written as a period-unit label and resolved back with Label.find
     * over the draft's period units. The three process flags are always written, which matters
     * because their reading defaults differ: a missing allocating or disable node reads as true, a
     * missing prohibit node as false.
     */
    private void writeProcessDef(ManagementProcess def,
            Node processDefNode) {
        processDefNode.setType(PROCCESS_DEF_KEY);
        processDefNode.setLabel(def.label());
        writeName(processDefNode.getChildNodes().addNew(),
                def.getName());

        Node cycle = processDefNode.getChildNodes().addNew();
        cycle.setType(SUBMISSION_CYCLE_KEY);
        cycle.setText(def.getSubmissionCyclePeriodUnitLabel().toString());

        Node allocatingPrivateLedgerEditionToFinalizer = processDefNode
                .getChildNodes().addNew();
        allocatingPrivateLedgerEditionToFinalizer
                .setType(ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER_KEY);
        allocatingPrivateLedgerEditionToFinalizer
                .setText(Boolean.toString(def.isAllocatingPrivateLedgerEditionToFinalizer()));

        Node disableLedgerOpenStatusInReflectingSubmissionData = processDefNode
                .getChildNodes().addNew();
        disableLedgerOpenStatusInReflectingSubmissionData.setType(
                DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA_KEY);
        disableLedgerOpenStatusInReflectingSubmissionData
                .setText(Boolean.toString(def.isDisableLedgerOpenStatusInReflectingSubmissionData()));

        Node prohibitWithdrawalOfApprovedSubmissions = processDefNode
                .getChildNodes().addNew();
        prohibitWithdrawalOfApprovedSubmissions
                .setType(PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS_KEY);
        prohibitWithdrawalOfApprovedSubmissions
                .setText(Boolean.toString(def.isProhibitWithdrawalOfApprovedSubmissions()));

        Node packageDefs = processDefNode.getChildNodes().addNew();
        packageDefs.setType(PACKAGE_DEFS_KEY);

        // Packages refer to their form list and route through the label of the PACKAGE_FORM_LIST
        // and PACKAGE_ROUTE nodes, not their text; applyProcessDef reads them back with label().
        for (PackageEntry entry : def.getCandidates()) {
            PackageDefinition packageDef = (PackageDefinition) entry;
            Node packageParent = packageDefs.getChildNodes().addNew();
            packageParent.setType(PACKAGE_DEF_KEY);
            packageParent.setLabel(packageDef.getPackageLabel());
            writeName(packageParent.getChildNodes().addNew(),
                    packageDef.getPackageName());
            Node formList = packageParent.getChildNodes().addNew();
            formList.setType(PACKAGE_FORM_LIST_KEY);
            formList.setLabel(packageDef.getFormListRef().label());
            // ADDITIONAL_KEYS is written only when the package has additional keys.
            String keys = packageDef.getAdditionalKeys();
            if (keys != null) {
                Node additionalKeys = packageParent.getChildNodes().addNew();
                additionalKeys.setType(ADDITIONAL_KEYS_KEY);
                additionalKeys.setText(keys);
            }
            Node packageRoute = packageParent.getChildNodes().addNew();
            packageRoute.setType(PACKAGE_ROUTE_KEY);
            packageRoute.setLabel(packageDef.getSubmissionRouteRef().label());
            Node formHidden = packageParent.getChildNodes().addNew();
            formHidden.setType(FORM_HIDDEN_KEY);
            formHidden.setText(Boolean.toString(packageDef.isFormProtected()));
            // File name and content are written together, and only when there is a file; when they
            // are absent, the reader passes null text to setExcelFileName and FileContent.parse.
            if (packageDef.getExcelFile() != null) {
                Node excelFileName = packageParent.getChildNodes().addNew();
                excelFileName.setType(EXCEL_FILE_NAME_KEY);
                excelFileName.setText(packageDef.getExcelFileName());
                Node excelFile = packageParent.getChildNodes().addNew();
                excelFile.setType(EXCEL_FILE_KEY);
                excelFile.setText(packageDef.getExcelFile().toString());
            }
            // The two use-package flags are always written, since a missing node reads back as
            // true; the separate data-definition and calculation form lists are written as labels
            // only when an id is set.
            Node usePackageFormListForDataDefinition = packageParent
                    .getChildNodes().addNew();
            usePackageFormListForDataDefinition
                    .setType(USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION_KEY);
            usePackageFormListForDataDefinition
                    .setText(Boolean.toString(packageDef.isUsePackageFormListForDataDefinition()));
            if (packageDef.getDataDefinitionFormListId() != null) {
                Node dataDefinitionFormList = packageParent.getChildNodes().addNew();
                dataDefinitionFormList.setType(DATA_DEFINITION_FORM_LIST_KEY);
                dataDefinitionFormList.setLabel(packageDef.getDataDefinitionFormListRef().label());
            }
            Node usePackageFormListForCalculation = packageParent
                    .getChildNodes().addNew();
            usePackageFormListForCalculation
                    .setType(USE_PACKAGE_FORM_LIST_FOR_CALCULATION_KEY);
            usePackageFormListForCalculation
                    .setText(Boolean.toString(packageDef.isUsePackageFormListForCalculation()));
            if (packageDef.getCalculationFormListId() != null) {
                Node calculationFormList = packageParent.getChildNodes().addNew();
                calculationFormList.setType(CALCULATION_FORM_LIST_KEY);
                calculationFormList.setLabel(packageDef.getCalculationFormListRef().label());
            }
        }
    }

    private void writeTranslationTables(Node root, boolean forDraft) {
        root.setType(TRANSLATION_TABLES_KEY);

        for (TranslationTableView table : model.getFormatFactory().getTableViews()) {
            writeTranslationTable((TranslationTable) table,
                    root.getChildNodes().addNew(), forDraft);
        }
    }

    /**
     * CASE_SENSITIVE is written only when the table is case sensitive; on reading, a missing node
     * leaves the table's current setting as it is. The TRANSLATION_RULES container is written even
     * for drafts but stays empty then.
     */
    private void writeTranslationTable(TranslationTable table,
            Node tableNode, boolean forDraft) {
        tableNode.setType(TRANSLATION_TABLE_KEY);
        tableNode.setLabel(table.label());

        writeName(tableNode.getChildNodes().addNew(),
                table.getName());
        Node customizable = tableNode.getChildNodes().addNew();
        customizable.setType(CUSTOMIZABLE_KEY);
        customizable.setText(Boolean.toString(table.isCustomizable()));

        TranslationTableData rules = table.toData();
        if (rules.isCaseSensitive()) {
            Node sensitive = tableNode.getChildNodes().addNew();
            sensitive.setType(CASE_SENSITIVE_KEY);
            sensitive.setText(Boolean.toString(rules.isCaseSensitive()));
        }
        Node translationRules = tableNode.getChildNodes().addNew();
        translationRules.setType(TRANSLATION_RULES_KEY);
        if (!forDraft) {
            // Each rule becomes a PRE and POST pair holding source and target code;
            // applyTranslationTables requires both children on every rule.
            for (TranslationRuleBuilder pattern : rules.getRules()) {
                Node translationRule = translationRules.getChildNodes().addNew();
                translationRule.setType(TRANSLATION_RULE_KEY);

                Node pre = translationRule.getChildNodes().addNew();
                pre.setType(PRE_KEY);
                pre.setText(pattern.getSourceCode());
                Node post = translationRule.getChildNodes().addNew();
                post.setType(POST_KEY);
                post.setText(pattern.getTargetCode());
            }
        }
    }

    /**
     * Types come from getTypes(false), the same call the clear and apply steps use to walk the
     * stored types.
     */
    private void writeAccessPermissionTypes(Node root) {
        root.setType(ACCESS_PERMISSION_TYPES_KEY);

        for (AccessPermissionType permissionType : application.getAccessPermissionStore()
                .getTypes(false)) {
            writeAccessPermissionType(permissionType,
                    root.getChildNodes().addNew());
        }
    }

    /**
     * Read and write expressions are written as plain text; applyAccessPermissionTypes requires
     * both nodes on every type.
     */
    private void writeAccessPermissionType(
            AccessPermissionType permissionType,
            Node permissionTypeNode) {
        permissionTypeNode.setType(ACCESS_PERMISSION_TYPE_KEY);
        permissionTypeNode.setLabel(permissionType.label());

        writeName(permissionTypeNode.getChildNodes().addNew(),
                permissionType.getName());
        Node read = permissionTypeNode.getChildNodes().addNew();
        read.setType(READ_PERMISSION_EXPRESSION_KEY);
        read.setText(permissionType.getReadExpression());

        Node write = permissionTypeNode.getChildNodes().addNew();
        write.setType(WRITE_PERMISSION_EXPRESSION_KEY);
        write.setText(permissionType.getWriteExpression());
    }

    /**
     * The PARTICIPANTS container is always added but filled only for a full document;
     * applyParticipants runs only when participants are included, and then requires this node.
     */
    private void writeParticipants(Node root, boolean forDraft) {
        root.setType(PARTICIPANTS_KEY);

        if (!forDraft) {
            for (ParticipantEntry participant : application.getParticipantStore()
                    .buildSnapshot().getEntries()) {
                writeParticipant(participant,
                        root.getChildNodes().addNew());
            }
        }
    }

    /**
     * Responsibility keys are encoded with ResponsibilityCodec.format and decoded with its parse
     * on reading. The permission type is written by label and resolved back with Label.find
     * against the participant snapshot's getDimensions list.
     */
    private void writeParticipant(ParticipantEntry participant,
            Node participantNode) {
        participantNode.setType(PARTICIPANT_KEY);
        participantNode.setLabel(participant.label());

        writeName(participantNode.getChildNodes().addNew(),
                participant.getName());

        Node responsibilityKey = participantNode.getChildNodes().addNew();
        responsibilityKey.setType(RESPONSIBILITY_KEY_KEY);
        responsibilityKey.setText(ResponsibilityCodec
                .format(participant.getResponsibilityKeys()));

        Node permissionKey = participantNode.getChildNodes().addNew();
        permissionKey.setType(PARTICIPANT_ACCESS_PERMISSION_KEY);
        permissionKey
                .setText(Charsets.toText(Label.of(participant.getAccessPermissionType())));
    }

    /**
     * Scripts come from the static repository for this application, not from the session model.
     */
    private void writeScripts(Node root) {
        root.setType(SCRIPTS_KEY);

        for (ScriptEntry script : scriptRepository.getScripts(application).getScripts()) {
            writeScript(script, root.getChildNodes().addNew());
        }
    }

    /**
     * The hasErrors flag is stored as written here and copied back unchanged by applyScript; it is
     * not recomputed on reading.
     */
    private void writeScript(ScriptEntry script, Node scriptNode) {
        scriptNode.setType(SCRIPT_KEY);
        scriptNode.setLabel(script.label());

        writeName(scriptNode.getChildNodes().addNew(), script.getName());

        Node text = scriptNode.getChildNodes().addNew();
        text.setType(SCRIPT_TEXT_KEY);
        text.setText(script.getSource().toString());

        Node hasErrors = scriptNode.getChildNodes().addNew();
        hasErrors.setType(HAS_ERRORS_KEY);
        hasErrors.setText(Boolean.toString(script.hasErrors()));
    }

    /**
     * With a null name, the already added node is left without type or text. readName looks only
     * for NAME_KEY, so it returns null and the entry's name is set to null on save.
     */
    private void writeName(Node nameNode, LocalizedString name) {
        if (name == null) {
            return;
        }
        nameNode.setType(NAME_KEY);
        nameNode.setText(name.toString());
    }

    /**
     * Full save: period names come from the document, fiscal years, participants and translation
     * rules are applied, and dimensions load with SaveOption.STANDARD.
     */
    public void save(Document document) {
        saveWithProgress(document, false, true, SaveOption.STANDARD, true,
                true);
    }

    /**
     * Draft save, the counterpart of serialize(true): stored period names are kept when the period
     * structure is unchanged, fiscal years, participants and translation rules are not applied,
     * and dimensions load with SaveOption.DRAFT.
     */
    public void saveDraft(Document document) {
        saveWithProgress(document, true, false, SaveOption.DRAFT, false,
                false);
    }

    /**
     * Message 013 is shown in finally, so it follows message 012 even when performSave throws; the
     * title is read again there from the application field, which the save may have replaced.
     */
    private void saveWithProgress(Document document, boolean keepPeriodNames,
            boolean includeFiscalYears, SaveOption saveOption,
            boolean includeParticipants, boolean includeTranslationRules) {
        messageSink.show(MessageCodes.logger.format("012", //$NON-NLS-1$
                new Object[] { application.getTitle() }));
        try {
            performSave(document, keepPeriodNames, includeFiscalYears,
                    saveOption, includeParticipants,
                    includeTranslationRules);
        } finally {
            messageSink.show(MessageCodes.logger.format("013", //$NON-NLS-1$
                    new Object[] { application.getTitle() }));
        }
    }

    /**
     * Clearing comes first because several apply steps rebuild those contents rather than merging
     * them. Form list permissions are only appended with addNew, process definition packages and
     * form list forms start emptied, and a document without a ledger mask leaves none. Clearing
     * uses the application type as it was before any change from the document.
     */
    private void performSave(Document document, boolean keepPeriodNames,
            boolean includeFiscalYears, SaveOption saveOption,
            boolean includeParticipants, boolean includeTranslationRules) {
        ApplicationService service = ServiceLocator
                .lookup(ApplicationService.class);
        clearTransientData();
        Node root = document.getRoot();
        assertElement("application", APPLICATION_KEY, root.getType()); //$NON-NLS-1$
        // documents without a schema version are checked as version S120
        checkVersion(textOrDefault(root.getChildOfType(SCHEMA_VERSION_KEY), "S120")); //$NON-NLS-1$
        Node type = requireChild(root, APPLICATION_TYPE_KEY);
        Edition actual = application.getType();
        Edition required = Edition.parse(type.getText());
        // When the document's edition differs, the header is updated, and messages 014 and 015
        // report lost workflow or participant support. A new session and Application wrapper then
        // replace the fields, so every later step checks the new type's capabilities.
        if (!required.equals(actual)) {
            ApplicationHeader header = application.editHeader();
            header.setType(required);
            service.update(header, true);
            if (actual.hasWorkflow() && !required.hasWorkflow()) {
                messageSink.show(MessageCodes.logger.format("014", //$NON-NLS-1$
                        new Object[] { actual, required }));
            }
            if (actual.hasParticipants() && !required.hasParticipants()) {
                messageSink.show(MessageCodes.logger.format("015", //$NON-NLS-1$
                        new Object[] { actual, required }));
            }
            model = ServiceLocator
                    .lookup(SessionService.class)
                    .openSession(application.getId());
            application = new Application(model.getApplication());
        }
        // The order of the steps follows their lookups. Dimensions come before ledgers, whose
        // attributes are per dimension; access permission types come before participants, which
        // resolve a type by label; form lists come before form list permissions and process
        // definitions, which resolve form lists by label; routes come before process definitions,
        // whose packages resolve routes by label.
        updatePeriods(root, keepPeriodNames);
        applyScenarios(root);
        if (includeFiscalYears) {
            applyFiscalYears(root);
        }
        applyDimensions(root, saveOption);
        applyLedgers(root);
        if (application.getType().hasLedgerMask()) {
            applyLedgerMask(root);
        }
        if (application.getType().hasParticipants()) {
            applyAccessPermissionTypes(root);
            if (includeParticipants) {
                applyParticipants(root);
            }
        }
        applyTranslationTables(root, includeTranslationRules);
        applyFormLists(root);
        if (application.getType().hasFormListPermissions()) {
            applyFormListPermissions(root);
        }
        if (application.getType().hasWorkflow()) {
            applySubmissionRoutes(root, includeParticipants);
            applyProcessDefs(root);
        }
        applyScripts(root);
    }

    /**
     * A missing node gives the default, so a document without a schema version is checked as the
     * given default.
     */
    private String textOrDefault(Node node, String defaultValue) {
        if (node == null) {
            return defaultValue;
        }
        return node.getText();
    }

    /**
     * Compares the two versions as upper-cased strings in plain lexicographic order: an equal or
     * lower version passes, a higher one throws ValidationException with message 001. Example:
     * "s120" against a current "S130" becomes "S120" compared with "S130", which sorts lower and
     * passes.
     */
    private void checkVersion(String version) {
        String current = VersionInfo.currentSchemaVersion();
        if (version.toUpperCase().compareTo(current.toUpperCase()) <= 0) {
            return;
        }
        throw new ValidationException(MessageCodes.logger.format("001", //$NON-NLS-1$
                new Object[] { version, current }));
    }

    /**
     * Each clear step is guarded by the same capability check as its apply step; form lists are
     * cleared for every type.
     */
    private void clearTransientData() {
        if (application.getType().hasLedgerMask()) {
            clearLedgerMask();
        }
        if (application.getType().hasParticipants()) {
            clearAccessPermissionTypes();
        }
        if (application.getType().hasFormListPermissions()) {
            clearFormListPermissions();
        }
        clearFormLists();
        if (application.getType().hasWorkflow()) {
            clearProcessDefPackages();
        }
    }

    /**
     * Sets the mask to null; applyLedgerMask restores one only when the document has a LEDGER_MASK
     * node.
     */
    private void clearLedgerMask() {
        LedgerMask mask = application.getLedgerCollection().getMaskHolder().edit();
        mask.setMask(null);
        application.getLedgerCollection().getMaskHolder().update(mask, true);
    }

    /**
     * Nulls both expressions on every stored type; applyAccessPermissionTypes refills them for
     * listed types and removes the rest.
     */
    private void clearAccessPermissionTypes() {
        AccessPermissionStore store = application.getAccessPermissionStore();
        for (AccessPermissionType permissionType : store.getTypes(false)) {
            AccessPermissionDraft permissionTypeDraft = permissionType
                    .edit();
            permissionTypeDraft.setWriteExpression(null);
            permissionTypeDraft.setReadExpression(null);
            store.update(permissionTypeDraft, true);
        }
    }

    /**
     * Empties every entry, since applyFormListPermissions appends entries with addNew and never
     * matches existing ones.
     */
    private void clearFormListPermissions() {
        PermissionStore store = model.getPermissionStore()
                .edit();
        store.getEntries().clear();
        model.getPermissionStore().update(store, true);
    }

    /**
     * Empties the forms of each list but keeps the lists; applyFormList then re-adds forms from
     * the document, and applyFormLists flags the lists the document omits.
     */
    private void clearFormLists() {
        for (DocumentModel entry : model.getFormRepository().listForms()) {
            DocumentInfo draft = entry.getDocumentInfo();
            draft.getForms().clear();
            model.getFormRepository().updateFormLabel(draft, true);
        }
    }

    /**
     * Called from applyDimensions before obsolete dimensions are removed. Any route whose splitter
     * dimension is among them gets the default dimension as its splitter. A copy of the route list
     * is walked because routes are updated inside the loop.
     */
    private void resetSplitterDimensions(Set<Label> removedDimensions) {
        List<RouteDefinitionView> routes = new ArrayList<>(
                model.getRouteDefinitionManager().listDefinitions());
        for (RouteDefinitionView route : routes) {
            RouteDefinitionDto details = (RouteDefinitionDto) route.toDto();
            if (removedDimensions.contains(Label.labelOf(
                    details.getSplitter()))) {
                // The default dimension is looked up by label among the route's responsibilities
                // and passed to setSubmittee, the same setter applySubmissionRoute uses for the
                // splitter.
                details.setSubmittee(
                        Label.find(details.getResponsibilities(),
                                DimensionUtils.DEFAULT_DIMENSION));
                model.getRouteDefinitionManager().updateDefinition(details, true);
            }
        }
    }

    /**
     * Empties the packages of every process definition through its snapshot; applyProcessDef then
     * builds packages from the document. A copy of the list is walked because definitions are
     * updated inside the loop.
     */
    private void clearProcessDefPackages() {
        ProcessDefinitionManager processDefs = model.getProcessDefinitionManager();
        List<ProcessDefinition> procDefs = new ArrayList<>(
                processDefs.listRoutes());
        for (ProcessDefinition def : procDefs) {
            ProcessSnapshot draft = ((ManagementProcess) def).toSnapshot();
            draft.getPackages().clear();
            processDefs.updateSubmission(draft, true);
        }
    }

    /**
     * The document's table always replaces the stored one. When its structure matches the current
     * table per isSameAs and names are to be kept, the current period names are copied onto it;
     * when the structure differs, message 002 is shown after the update. The edit is bracketed by
     * open and close before update.
     */
    private void updatePeriods(Node root, boolean keepPeriodNames) {
        Node periodTableElement = root.getChildOfType(PERIOD_TABLE_KEY);
        PeriodTable newPeriodTable = PeriodTable
                .parse(periodTableElement.getText());
        boolean changed = false;
        PeriodStore ps = application.getPeriodRepository().edit();
        ps.open();
        PeriodTable currentPeriods = ps.getPeriodTable();
        if (newPeriodTable.toParser()
                .isSameAs(currentPeriods.toParser())) {
            if (keepPeriodNames) {
                copyPeriodNames(currentPeriods,
                        newPeriodTable);
            }
        } else {
            changed = true;
        }
        ps.setPeriodTable(newPeriodTable);
        ps.close();
        application.getPeriodRepository().update(ps, true);
        if (changed) {
            messageSink
                    .show(MessageCodes.logger.get("002")); //$NON-NLS-1$
        }
    }

    /**
     * Matches periods by label; a current period with no counterpart in the new table is skipped,
     * and new periods keep the names from the document.
     */
    private void copyPeriodNames(PeriodTable oldPeriods,
            PeriodTable newPeriods) {
        for (RelativePeriod period : oldPeriods.collectAllNodes()) {
            RelativePeriod found = newPeriods.findNodeByLabel(period.label());
            if (found != null) {
                found.setName(period.getName());
            }
        }
    }

    /**
     * Works in three passes over the scenario nodes: create or update each entry by label, link
     * previous-year scenarios, then move entries into document order. Entries never matched stay
     * in toBeDeleted, are removed before the links are set, and are reported with message 003
     * after the update's task queue has run.
     */
    private void applyScenarios(Node root) {
        Node scenarioTableNode = requireChild(root, SCENARIO_TABLE_KEY);
        ScenarioSettings settings = application.getScenarioCollection().edit();
        Set<ScenarioValue> toBeDeleted = new HashSet<>();
        toBeDeleted.addAll(settings.getEntries());

        for (Node scenarioNode : scenarioTableNode
                .getChildrenOfType(SCENARIO_KEY)) {
            Label label = scenarioNode.label();
            ScenarioValue scenarioValue = Label.find(
                    settings.getEntries(), label);
            // New labels get a fresh entry, and matched ones are taken off the delete set, so
            // after the loop it holds exactly the stored scenarios the document omits.
            if (scenarioValue == null) {
                scenarioValue = settings.getEntries().addNew();
                scenarioValue.setLabel(scenarioNode.label());
            } else {
                toBeDeleted.remove(scenarioValue);
            }
            scenarioValue.setName(readName(scenarioNode));
            Node leafPeriodUnitNode = scenarioNode
                    .getChildOfType(LEAF_PERIOD_UNIT_KEY);
            // An absent leaf period unit keeps the current value. An unknown label resolves
            // through Label.find, as the other lookups do.
            if (leafPeriodUnitNode != null) {
                scenarioValue.setLeafPeriodUnit((Labeled) Label.find(
                        settings.getLeafPeriodUnits(),
                        Label.of(leafPeriodUnitNode.getText())));
            }

            // Required: a scenario node without ASSURED_VIEW makes the save throw
            // IllegalArgumentException. Its text is turned into a label and resolved among the
            // settings' assured views.
            Node assuredViewNode = requireChild(scenarioNode, ASSURED_VIEW_KEY);
            scenarioValue.setAssuredView((Labeled) Label.find(settings.getAssuredViews(),
                    Label.of(assuredViewNode.getText())));

            Node allowEdit = scenarioNode.getChildOfType(EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED_KEY);
            if (allowEdit != null) {
                scenarioValue.setEditOfAggregatedNumericValuesAllowed(
                        Boolean.valueOf(allowEdit.getText()).booleanValue());
            }
            Node preserve = scenarioNode.getChildOfType(EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED_KEY);
            if (preserve != null) {
                scenarioValue.setEditableAggregatedNumericValuesPreserved(
                        Boolean.valueOf(preserve.getText()).booleanValue());
            }
            Node editionInsensitive = scenarioNode.getChildOfType(EDITION_INSENSITIVE_KEY);
            if (editionInsensitive != null) {
                scenarioValue.setEditionInsensitive(Boolean.valueOf(editionInsensitive.getText()));
            }
        }
        // Unmatched entries are removed before linking, so a previous-year reference can only
        // resolve to a scenario the document keeps.
        settings.getEntries().removeAll(toBeDeleted);
        // This pass walks every child of the scenario table and requires PREV_YEAR_SCENARIO under
        // each; running it after all entries exist lets a scenario point at one listed later in
        // the document.
        for (Node scenarioNode : scenarioTableNode.getChildNodes()) {
            ScenarioValue scenarioValue = Label
                    .find(settings.getEntries(), scenarioNode.label());
            Node compareScenarioNode = requireChild(scenarioNode,
                    PREV_YEAR_SCENARIO_KEY);
            Label compareWith = Label
                    .of(compareScenarioNode.getText());
            scenarioValue.setPreviousYearScenario(
                    Label.find(settings.getEntries(), compareWith));
        }
        // Moves each entry to its document position. Example: stored order B, A, C and document
        // order A, B, C; A is found at index 1 and moved to 0, giving A, B, C, and then B and C
        // are already at positions 1 and 2.
        int position = 0;
        for (Node scenarioNode : scenarioTableNode.getChildrenOfType(SCENARIO_KEY)) {
            Label label = scenarioNode.label();
            int index = Label.indexOfLabel(settings.getEntries(), label);
            settings.getEntries().move(index, position);
            ++position;
        }
        // The update returns a queue of tasks, which is run here before the deletions are
        // reported.
        processQueue(application.getScenarioCollection().update(settings, true));
        for (ScenarioValue scenario : toBeDeleted) {
            messageSink.show(MessageCodes.logger.format("003", //$NON-NLS-1$
                    new Object[] { scenario }));
        }
    }

    /**
     * Wraps the tasks in a ServerQueue and runs them with a new ServerRunner, reporting through
     * this mapper's message sink.
     */
    private void processQueue(Queue<Task> queue) {
        ServerQueue serverQueue = new ServerQueue(queue, true);
        new ServerRunner().run(serverQueue, messageSink);
    }

    /**
     * Same create, delete and reorder passes as applyScenarios, without previous-year links or a
     * task queue; removed fiscal years are reported with message 004 after the update.
     */
    private void applyFiscalYears(Node root) {
        Node fiscalYearTableNode = requireChild(root, FISCAL_YEAR_TABLE_KEY);
        FiscalYearTable ft = application.getFiscalYearStore().edit();
        Set<FiscalYearEntry> toBeDeleted = new HashSet<>();
        toBeDeleted.addAll(ft.getEntries());

        for (Node fiscalYearNode : fiscalYearTableNode
                .getChildrenOfType(FISCAL_YEAR_KEY)) {
            Label label = fiscalYearNode.label();
            FiscalYearEntry fiscalYear = Label.find(
                    ft.getEntries(), label);
            if (fiscalYear == null) {
                fiscalYear = ft.getEntries().addNew();
                fiscalYear.setLabel(fiscalYearNode.label());
            } else {
                toBeDeleted.remove(fiscalYear);
            }
            fiscalYear.setName(readName(fiscalYearNode));
        }
        ft.getEntries().removeAll(toBeDeleted);
        int position = 0;
        for (Node fiscalYearNode : fiscalYearTableNode
                .getChildrenOfType(FISCAL_YEAR_KEY)) {
            Label label = fiscalYearNode.label();
            int index = Label.indexOfLabel(ft.getEntries(), label);
            ft.getEntries().move(index, position);
            ++position;
        }
        application.getFiscalYearStore().update(ft, true);
        for (FiscalYearEntry fiscalYear : toBeDeleted) {
            messageSink.show(MessageCodes.logger.format("004", //$NON-NLS-1$
                    new Object[] { fiscalYear }));
        }
    }

    /**
     * Reads every DIMENSION node into a spec, then deals with obsolete dimensions before loading
     * the rest. Obsoletes are released through a separately opened session's dimension service,
     * routes and BORROWED components pointing at them are reset, and borrowed obsoletes are
     * removed before owning ones. Own-definition dimensions are then loaded, borrowed ones created
     * or renamed, and the item expressions set aside during loading are put back.
     */
    private void applyDimensions(Node root, SaveOption saveOption) {
        Node dimensionsNode = requireChild(root, DIMENSIONS_KEY);
        List<DimensionSpec> newDimensions = new ArrayList<>();
        for (Node dimensionNode : dimensionsNode.getChildrenOfType(DIMENSION_KEY)) {
            newDimensions.add(new DimensionSpec(dimensionNode.label(),
                    readName(dimensionNode), dimensionNode.getText(),
                    readBorrowedDimension(dimensionNode)));
        }
        // findObsoletes also removes every ledger that uses one of these dimensions, before any
        // dimension is released.
        List<Dimension> obsoletes = findObsoletes(newDimensions);

        AppSession session = ServiceLocator
                .lookup(SessionService.class).openSession(application.getId());
        for (Dimension dimension : obsoletes) {
            session.getDimensionService().release(dimension, messageSink);
        }
        Set<Label> dimensionLabels = (Set<Label>) Label
                .collectLabels(obsoletes, new HashSet<Label>());
        // Route splitters and borrowed references are reset while the obsolete dimensions still
        // exist.
        resetSplitterDimensions(dimensionLabels);
        // Borrowed references are cleared in the default dimension and in every ACCOUNT-kind
        // dimension; findDimensionLabels is evaluated before the removals below.
        clearBorrowedDimensions(dimensionLabels, DimensionUtils.DEFAULT_DIMENSION);
        for (Label label : findDimensionLabels()) {
            clearBorrowedDimensions(dimensionLabels, label);
        }

        // Borrowing obsoletes are removed in this pass and owning ones in the next, so within the
        // list no borrower is removed after its owner. Each removal is reported with message 005.
        for (Dimension dimension : obsoletes) {
            if (dimension.getBorrowedDimensionKey() == null) {
                continue;
            }
            application.getDimensionSet().remove(dimension.getKey(),
                    true);
            messageSink.show(MessageCodes.logger.format("005", //$NON-NLS-1$
                    new Object[] { dimension }));
        }
        for (Dimension dimension : obsoletes) {
            if (dimension.getBorrowedDimensionKey() != null) {
                continue;
            }
            application.getDimensionSet().remove(dimension.getKey(),
                    true);
            messageSink.show(MessageCodes.logger.format("005", //$NON-NLS-1$
                    new Object[] { dimension }));
        }
        obsoletes.clear();

        // expression texts are detached while the definitions are loaded and restored afterwards
        final Map<Label, Map<Label, String>> dimComponents = new HashMap<>();
        // First load pass, own definitions only. A missing dimension is created from the spec's
        // key, name and kind; then the spec's definition text is parsed and loaded into the
        // dimension's draft.
        for (DimensionSpec spec : newDimensions) {
            if (spec.borrowedDimension != null) {
                continue;
            }
            final Map<Label, String> expressions = dimComponents
                    .computeIfAbsent(spec.label(),
                            k -> new HashMap<>());

            Dimension dimension = application.getDimensionSet().getDimension(spec.key);
            if (dimension == null) {
                dimension = application.getDimensionSet().create(spec.key, spec.name,
                        null, (DimensionType2) (Object) spec.kind);
            }

            DimensionDraft draft = dimension.edit();
            draft.open();
            draft.getDefinition().setName(spec.name);

            // System dimensions load with a null save option; all others use the option chosen by
            // save or saveDraft.
            boolean visible = !DimensionUtils
                    .isSystemDimension(spec.key);
            draft.getDefinition().load(DimensionDefinition.parse(spec.definition).getContent(),
                    visible ? saveOption : null, messageSink);
            // Fixed items keep their expressions; every other item's text is stored in the map
            // under the item's label and then set to null before the draft is saved.
            for (DimensionItem item : draft.getDefinition().getItems()) {
                if (item.isFixed()) {
                    continue;
                }
                ExpressionValue expression = item.getExpression();
                expressions.put(item.label(), expression.getText());
                expression.setText(null);
            }
            draft.close();
            application.getDimensionSet().update(draft, true);
        }

        // Borrowed dimensions are handled only after all own-definition dimensions exist, because
        // creating one needs its parent's key. An existing borrowed dimension only gets its name
        // updated.
        for (DimensionSpec spec : newDimensions) {
            if (spec.borrowedDimension == null) {
                continue;
            }
            Dimension parent = application.getDimensionSet().getDimension(
                    spec.borrowedDimension);
            Dimension dimension = application.getDimensionSet().getDimension(spec.key);
            if (dimension == null) {
                dimension = application.getDimensionSet().create(spec.key, spec.name,
                        parent.getKey());
            }

            DimensionDraft draft = dimension.edit();
            draft.open();
            draft.getDefinition().setName(spec.name);
            draft.close();
            application.getDimensionSet().update(draft, true);
        }
        // Last pass: each non-fixed item's expression text is put back by label, after every
        // dimension, borrowed ones included, has been created and updated. An item label missing
        // from the map gets null.
        for (DimensionSpec spec : newDimensions) {
            if (spec.borrowedDimension != null) {
                continue;
            }
            final Map<Label, String> expressions = dimComponents
                    .computeIfAbsent(spec.label(),
                            k -> new HashMap<>());
            DimensionDraft dimensionDraft = application.getDimensionSet()
                    .getDimension(spec.key).edit();
            dimensionDraft.open();
            for (DimensionItem item : dimensionDraft.getDefinition()
                    .getItems()) {
                if (item.isFixed()) {
                    continue;
                }
                item.getExpression().setText(expressions.get(item.label()));
            }
            dimensionDraft.close();
            application.getDimensionSet().update(dimensionDraft, true);
        }
    }

    /**
     * Labels of all dimensions whose definition kind is ACCOUNT, taken while the obsolete
     * dimensions are still present.
     */
    private List<Label> findDimensionLabels() {
        List<Label> labels = new ArrayList<>();
        for (Dimension dimension : application.getDimensionSet().getDimensions()) {
            if (dimension.getDefinition().getKind() == DimensionType2.ACCOUNT) {
                labels.add(dimension.label());
            }
        }
        return labels;
    }

    /**
     * Edits the given dimension and turns each BORROWED component that references a removed
     * dimension into a DEFAULT one, reporting each with message 007.
     */
    private void clearBorrowedDimensions(Set<Label> dimensionLabels,
            Label relationDimensionLabel) {
        DimensionDraft relationDimensionDraft = application.getDimensionSet()
                .getDimension(relationDimensionLabel).edit();
        relationDimensionDraft.open();
        boolean changed = false;
        for (DimensionComponent component : relationDimensionDraft
                .getDefinition().getComponents()) {
            if (DimensionUtils.getFlag(component) == DimensionFlag.BORROWED) {
                Label dimRef = component.getAttribute(DimensionAttributes.REFERENCED_DIMENSION);
                if (dimensionLabels.contains(dimRef)) {
                    DimensionUtils.setFlag(component,
                            DimensionFlag.DEFAULT);
                    changed = true;
                    messageSink.show(MessageCodes.logger.format("007", //$NON-NLS-1$
                            new Object[] { relationDimensionLabel, component, dimRef }));
                }
            }
        }
        // When no component matched, the draft is neither closed nor saved, so the dimension is
        // not updated.
        if (changed) {
            relationDimensionDraft.close();
            application.getDimensionSet().update(relationDimensionDraft,
                    true);
        }
    }

    /**
     * Null when the node has no BORROWED_DIMENSION child, which marks a dimension with its own
     * definition.
     */
    private Label readBorrowedDimension(Node dimensionNode) {
        Node bd = dimensionNode.getChildOfType(BORROWED_DIMENSION_KEY);
        if (bd == null) {
            return null;
        }
        return Label.of(bd.getText());
    }

    /**
     * A listed, non-system dimension is obsolete when the spec gives a kind that differs from the
     * stored one, or when it is borrowed and its stored parent's label differs from the spec's
     * borrowed label. Every stored non-system dimension the document omits is obsolete too.
     * Example: stored X borrows from A and the document says X borrows from B; X is obsolete, is
     * removed, and is then recreated against B.
     */
    private List<Dimension> findObsoletes(
            List<DimensionSpec> newDimensions) {
        List<Dimension> obsoletes = new ArrayList<>();
        for (DimensionSpec spec : newDimensions) {
            if (DimensionUtils.isSystemDimension(spec.label())) {
                continue;
            }
            Dimension dimension = application.getDimensionSet()
                    .getDimension(spec.key);
            if (dimension == null) {
                continue;
            }
            if (spec.kind != null
                    && ArrayUtil.differs(spec.kind, dimension.getDefinition().getKind())) {
                obsoletes.add(dimension);
                continue;
            }
            if (dimension.getBorrowedDimensionKey() == null
                    || !ArrayUtil.differs(application.getDimensionSet()
                            .getDimension(dimension.getBorrowedDimensionKey()).label(),
                            spec.borrowedDimension)) {
                continue;
            }
            obsoletes.add(dimension);
        }
        // The first loop only checks listed dimensions and this one only unlisted ones, so no
        // dimension enters the list twice.
        for (Dimension dimension : application.getDimensionSet().getDimensions()) {
            if (DimensionUtils.isSystemDimension(dimension.label())
                    || Label.find(newDimensions, dimension.label()) != null) {
                continue;
            }
            obsoletes.add(dimension);
        }
        removeLedgersOfDimensions(obsoletes);

        return obsoletes;
    }

    /**
     * Removes every ledger whose dimension keys share any key with the given dimensions: ledgers
     * with a base ledger first, then those without, so derived ledgers in this set go before base
     * ledgers in it. Each removal is reported with message 006, and both passes stream over a copy
     * taken before any removal.
     */
    private void removeLedgersOfDimensions(List<Dimension> dimensions) {
        if (dimensions.isEmpty()) {
            return;
        }
        Set<OwnerDimensionId> dimensionKeys = collectDimensionKeys(dimensions);
        LedgerCollection ledgerCollection = application.getLedgerCollection();
        List<Ledger> ledgers = new ArrayList<>(
                ledgerCollection.getLedgers());
        ledgers.stream()
                .filter(ledger -> ledger.getBaseLedgerKey() != null
                        && !Collections.disjoint(ledger.getDimensionKeys(), dimensionKeys))
                .forEach(ledger -> {
                    ledgerCollection.remove(ledger.getKey(), true);
                    messageSink.show(MessageCodes.logger.format("006", //$NON-NLS-1$
                            new Object[] { ledger }));
                });
        ledgers.stream()
                .filter(ledger -> ledger.getBaseLedgerKey() == null
                        && !Collections.disjoint(ledger.getDimensionKeys(), dimensionKeys))
                .forEach(ledger -> {
                    ledgerCollection.remove(ledger.getKey(), true);
                    messageSink.show(MessageCodes.logger.format("006", //$NON-NLS-1$
                            new Object[] { ledger }));
                });
    }

    private Set<OwnerDimensionId> collectDimensionKeys(
            List<Dimension> dimensions) {
        Set<OwnerDimensionId> dimensionKeys = new HashSet<>();
        for (Dimension dimension : dimensions) {
            dimensionKeys.add(dimension.getKey());
        }
        return dimensionKeys;
    }

    /**
     * Unlisted ledgers are removed first. Then ledgers without a base are applied before ledgers
     * with one, because findBaseLedgerKey looks the base up in the collection and needs it to
     * exist already.
     */
    private void applyLedgers(Node root) {
        List<LedgerSpec> ledgers = readLedgers(requireChild(root, LEDGERS_KEY));
        removeUnlistedLedgers(ledgers);
        for (LedgerSpec spec : ledgers) {
            if (spec.baseLedger != null) {
                continue;
            }
            applyLedger(spec);
        }
        for (LedgerSpec spec : ledgers) {
            if (spec.baseLedger == null) {
                continue;
            }
            applyLedger(spec);
        }
    }

    /**
     * Reads each LEDGER node into a spec; only IS_NOTE_LEDGER and USED_DIMENSIONS are required
     * children.
     */
    private List<LedgerSpec> readLedgers(Node ledgersNode) {
        List<LedgerSpec> ledgers = new ArrayList<>();
        for (Node ledgerNode : ledgersNode.getChildrenOfType(LEDGER_KEY)) {
            ledgers.add(new LedgerSpec(ledgerNode.label(),
                    readName(ledgerNode),
                    readIsNoteLedger(ledgerNode),
                    readApplyDenseIndex(ledgerNode),
                    readBaseLedger(ledgerNode),
                    readUsedDimensions(ledgerNode)));
        }
        return ledgers;
    }

    /**
     * Required node; Boolean.valueOf makes any text other than a case-insensitive "true" false.
     */
    private boolean readIsNoteLedger(Node ledgerNode) {
        return Boolean.valueOf(
                requireChild(ledgerNode, IS_NOTE_LEDGER_KEY).getText());
    }

    /**
     * A missing node means false, so a document without it turns dense indexing off on base
     * ledgers.
     */
    private boolean readApplyDenseIndex(Node ledgerNode) {
        Node applyDenseIndexNode = ledgerNode
                .getChildOfType(APPLY_DENSE_INDEX_TO_NOTE_DIMENSION_KEY);
        if (applyDenseIndexNode == null) {
            return false;
        }
        return Boolean.valueOf(applyDenseIndexNode.getText());
    }

    /**
     * Maps each used dimension's label to its base dimension label, or to null when none is given.
     * The null values matter: applyLedgerAttributes tests usage with containsKey, so a dimension
     * with no base still counts as used.
     */
    private Map<Label, Label> readUsedDimensions(Node ledgerNode) {
        List<Node> usedDimensionNodes = requireChild(ledgerNode,
                USED_DIMENSIONS_KEY).getChildrenOfType(USED_DIMENSION_KEY);
        Map<Label, Label> usedDimensions = new HashMap<>();
        for (Node usedDimensionNode : usedDimensionNodes) {
            Node baseDimensionNode = usedDimensionNode
                    .getChildOfType(BASE_DIMENSION_KEY);
            Label baseDimension = baseDimensionNode == null ? null
                    : Label.of(baseDimensionNode.getText());
            usedDimensions.put(usedDimensionNode.label(), baseDimension);
        }
        return usedDimensions;
    }

    /**
     * Collects the stored ledgers whose label the document lacks, removes those without a base
     * ledger, then those with one, reporting each with message 009.
     */
    private void removeUnlistedLedgers(List<LedgerSpec> ledgers) {
        List<Ledger> candidates = new ArrayList<>();
        LedgerCollection ledgerCollection = application.getLedgerCollection();
        for (Ledger ledger : application.getLedgerCollection().getLedgers()) {
            if (Label.find(ledgers, ledger.label()) == null) {
                candidates.add(ledger);
            }
        }
        candidates.stream()
                .filter(ledger -> ledger.getBaseLedgerKey() == null).forEach(ledger -> {
                    ledgerCollection.remove(ledger.getKey(), true);
                    messageSink.show(MessageCodes.logger.format("009", //$NON-NLS-1$
                            new Object[] { ledger.getReference() }));
                });
        candidates.stream()
                .filter(ledger -> ledger.getBaseLedgerKey() != null).forEach(ledger -> {
                    ledgerCollection.remove(ledger.getKey(), true);
                    messageSink.show(MessageCodes.logger.format("009", //$NON-NLS-1$
                            new Object[] { ledger.getReference() }));
                });
    }

    /**
     * Null for a base ledger; otherwise the base is looked up by label in the current collection,
     * which applyLedgers fills with base ledgers first.
     */
    private LedgerDefinitionId findBaseLedgerKey(LedgerSpec spec) {
        if (spec.baseLedger == null) {
            return null;
        }
        return application.getLedgerCollection().getLedger(spec.baseLedger).getKey();
    }

    private Label readBaseLedger(Node ledgerNode) {
        Node baseLedgerNode = ledgerNode.getChildOfType(BASE_LEDGER_KEY);
        return baseLedgerNode == null ? null
                : Label.of(baseLedgerNode.getText());
    }

    /**
     * Creates a missing ledger with the spec's key, name and base key, then applies the attributes
     * and saves them. The reference is taken before editing so message 008 names the ledger as it
     * was; that message is shown only for ledgers that existed and changed, never for new ones.
     */
    private void applyLedger(LedgerSpec spec) {
        LedgerDefinitionId baseKey = findBaseLedgerKey(spec);
        boolean existing = true;
        Ledger ledger = application.getLedgerCollection().getLedger(spec.key);
        if (ledger == null) {
            existing = false;
            ledger = application.getLedgerCollection().create(spec.key,
                    spec.name, baseKey);
        }
        Labeled ledgerReference = ledger.getReference();
        LedgerAttributes attributes = ledger.edit();
        boolean changed = applyLedgerAttributes(spec, attributes);
        application.getLedgerCollection().update(attributes, true);

        if (existing && changed) {
            messageSink.show(MessageCodes.logger.format("008", //$NON-NLS-1$
                    new Object[] { ledgerReference }));
        }
    }

    /**
     * Sets the name on every call without counting it as a change. Note-ledger and dense-index
     * settings are applied only to ledgers without a base; a note-ledger change, a usage change
     * and a base-dimension change each mark the ledger as changed.
     */
    private boolean applyLedgerAttributes(LedgerSpec spec,
            LedgerAttributes attributes) {
        boolean changed = false;
        attributes.setName(spec.name);

        if (spec.baseLedger == null) {
            if (attributes.isNoteLedger() != spec.noteLedger) {
                attributes.setNoteLedger(spec.noteLedger);
                changed = true;
            }
            if (attributes.isApplyDenseIndexToNoteDimension() != spec.applyDenseIndex) {
                attributes.setApplyDenseIndexToNoteDimension(spec.applyDenseIndex);
            }
        }
        for (LedgerAttribute attr : attributes.getDimensionAttributes()) {
            // Mandatory and locked dimension attributes keep their state whatever the document
            // says.
            if (attr.isMandatory() || attr.isLocked()) {
                continue;
            }
            // A dimension counts as used when the document lists it under USED_DIMENSIONS, even
            // with no base dimension.
            boolean used = spec.usedDimensions.containsKey(attr.label());
            if (attr.isUsed() != used) {
                attr.setUsed(used);
                changed = true;
            }
            // When no base is given, the dimension is its own base. Example: REGION is used with
            // no BASE_DIMENSION and its current base is AREA; the labels differ, so the candidate
            // labelled REGION becomes the base and the ledger counts as changed.
            if (attr.hasBaseDimension()) {
                Label baseDimension = spec.usedDimensions.get(attr.label());
                if (baseDimension == null) {
                    baseDimension = attr.label();
                }
                if (ArrayUtil.differs(Label.labelOf(attr.getBaseDimension()), baseDimension)) {
                    attr.setBaseDimension((Labeled) Label
                            .find(attr.getBaseDimensionCandidates(), baseDimension));
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Without a node, the mask stays null from clearLedgerMask; otherwise the node's text becomes
     * the mask.
     */
    private void applyLedgerMask(Node root) {
        Node ledgerMaskNode = root.getChildOfType(LEDGER_MASK_KEY);
        if (ledgerMaskNode == null) {
            return;
        }
        LedgerMask mask = application.getLedgerCollection().getMaskHolder().edit();
        mask.setMask(ledgerMaskNode.getText());
        application.getLedgerCollection().getMaskHolder().update(mask, true);
    }

    /**
     * Creates or updates each listed type and sets its expressions from the required READ and
     * WRITE nodes. Participants holding an unlisted type are then detached from it before those
     * types are removed, so no participant in the snapshot keeps a removed type.
     */
    private void applyAccessPermissionTypes(Node root) {
        AccessPermissionStore store = application.getAccessPermissionStore();
        List<Node> typeNodes = requireChild(root, ACCESS_PERMISSION_TYPES_KEY)
                .getChildrenOfType(ACCESS_PERMISSION_TYPE_KEY);
        for (Node typeNode : typeNodes) {
            Label label = typeNode.label();
            LocalizedString name = readName(typeNode);
            Node readNode = requireChild(typeNode, READ_PERMISSION_EXPRESSION_KEY);
            Node writeNode = requireChild(typeNode, WRITE_PERMISSION_EXPRESSION_KEY);
            AccessPermissionType type = store.getType(label);
            if (type == null) {
                type = application.getAccessPermissionStore()
                        .create(label, name);
            }
            AccessPermissionDraft draft = type.edit();
            draft.setReadExpression(readNode.getText());
            draft.setWriteExpression(writeNode.getText());
            application.getAccessPermissionStore()
                    .update(draft, true);
        }
        // labels holds every type the document lists; both the participant detach and the removal
        // below compare against it.
        Set<Label> labels = collectLabels(typeNodes);
        clearUnlistedTypes(labels);
        for (AccessPermissionType permissionType : store.getTypes(false)) {
            if (labels.contains(permissionType.label())) {
                continue;
            }
            application.getAccessPermissionStore().remove(permissionType.getKey(),
                    true);
        }
    }

    /**
     * Gathers the labels of the given nodes into a new HashSet; the apply steps use it to find
     * stored entries the document no longer lists.
     */
    private Set<Label> collectLabels(List<Node> entries) {
        return (Set<Label>) Label.collectLabels(entries, new HashSet<Label>());
    }

    /**
     * Builds a participant snapshot and sets the permission type to null on each participant whose
     * type label is not in the set; participants with no type are skipped. The snapshot is saved
     * even when nothing changed.
     */
    private void clearUnlistedTypes(Set<Label> accessPermissionTypes) {
        ParticipantSnapshotData participantSet = (ParticipantSnapshotData) application.getParticipantStore()
                .buildSnapshot();
        for (ParticipantEntry entry : participantSet.getEntries()) {
            ParticipantEntryData oldParticipant = (ParticipantEntryData) entry;
            if (oldParticipant.getAccessPermissionType() == null
                    || accessPermissionTypes.contains(oldParticipant.getAccessPermissionType().label())) {
                continue;
            }
            oldParticipant.setAccessPermissionType(null);
        }
        application.getParticipantStore().saveParticipants(participantSet, true);
    }

    /**
     * Creates or updates participants by label in one snapshot and saves it once. Stored
     * participants missing from the document stay in the snapshot. Name, responsibility keys and
     * permission type are all set from the node, the last two from required children.
     */
    private void applyParticipants(Node root) {
        ParticipantSnapshotData participantSet = (ParticipantSnapshotData) application.getParticipantStore()
                .buildSnapshot();
        for (Node participantNode : requireChild(root, PARTICIPANTS_KEY)
                .getChildrenOfType(PARTICIPANT_KEY)) {
            Label label = participantNode.label();
            LocalizedString name = readName(participantNode);
            ResponsibilityKeys responsibilityKey = ResponsibilityCodec
                    .parse(requireChild(participantNode, RESPONSIBILITY_KEY_KEY).getText());

            // Participants are matched by label; a new label gets a fresh entry, labelled before
            // its other fields are set.
            ParticipantEntryData entry = (ParticipantEntryData) Label.find(participantSet.getEntries(), label);
            if (entry == null) {
                entry = (ParticipantEntryData) participantSet.getEntries().addNew();
                entry.setLabel(label);
            }
            entry.setName(name);
            entry.setResponsibilityKeys(responsibilityKey);
            Label permissionKey = Label.of(requireChild(participantNode,
                    PARTICIPANT_ACCESS_PERMISSION_KEY).getText());
            // An unknown permission type label resolves through Label.find against the current
            // types.
            entry.setAccessPermissionType((LabeledValue<AccessPermissionTypeId>) Label
                    .find(participantSet.getDimensions(), permissionKey));
        }
        application.getParticipantStore().saveParticipants(participantSet, true);
    }

    /**
     * Creates missing tables by label and updates name, customizable flag, case sensitivity and,
     * when rules are included, the full rule list rebuilt from the PRE and POST pairs. On a draft
     * save the stored rules stay as they are. Tables the document omits are deleted afterwards.
     */
    private void applyTranslationTables(Node root, boolean includeRules) {
        List<Node> tables = requireChild(root, TRANSLATION_TABLES_KEY)
                .getChildrenOfType(TRANSLATION_TABLE_KEY);
        for (Node tableNode : tables) {
            Label label = tableNode.label();
            LocalizedString name = readName(tableNode);
            Node customizableNode = requireChild(tableNode, CUSTOMIZABLE_KEY);
            TranslationTable table = (TranslationTable) model.getFormatFactory()
                    .findByLabel(label);
            if (table == null) {
                table = (TranslationTable) model.getFormatFactory().createTable(label, name);
            }
            TranslationTableDataImpl draft = (TranslationTableDataImpl) table.toData();
            draft.setName(name);
            // The customizable flag changes only on editable tables, but the node is required
            // either way.
            if (draft.isEditable()) {
                draft.setCustomizable(Boolean
                        .valueOf(customizableNode.getText()).booleanValue());
            }
            Node sensitiveNode = tableNode.getChildOfType(CASE_SENSITIVE_KEY);
            if (sensitiveNode != null) {
                draft.getRuleSet().setCaseSensitive(Boolean.valueOf(sensitiveNode.getText()));
            }
            if (includeRules) {
                // With rules included, existing rules are always dropped first, so a table whose
                // document lists no rules, or has no TRANSLATION_RULES node, ends with none.
                draft.getRuleSet().getRulePool().clear();

                Node rulesParent = tableNode.getChildOfType(TRANSLATION_RULES_KEY);
                if (rulesParent != null) {
                    for (Node ruleNode : rulesParent.getChildrenOfType(TRANSLATION_RULE_KEY)) {
                        TranslationRuleBuilder pattern = draft.getRuleSet().getRulePool()
                                .addNew();
                        pattern.setSourceCode(requireChild(ruleNode, PRE_KEY).getText());
                        pattern.setTargetCode(requireChild(ruleNode, POST_KEY).getText());
                    }
                }
            }
            table.applyData(draft, true);
        }
        Set<Label> labels = collectLabels(tables);
        // Deletion walks a copy of the views, since tables are deleted inside the loop; a table is
        // kept only if its label appears among the document's TRANSLATION_TABLE nodes.
        for (TranslationTableView view : new ArrayList<>(model.getFormatFactory().getTableViews())) {
            TranslationTable translationTable = (TranslationTable) view;
            if (!labels.contains(translationTable.label())) {
                model.getFormatFactory().deleteTable(translationTable.getId(), true);
            }
        }
    }

    /**
     * Applies each listed form list, then passes every stored list the document omits to
     * updateFormFlag with true instead of deleting it. The stored lists are copied before that
     * loop.
     */
    private void applyFormLists(Node root) {
        List<Node> lists = requireChild(root, FORM_LISTS_KEY)
                .getChildrenOfType(FORM_LIST_KEY);
        for (Node listNode : lists) {
            applyFormList(listNode);
        }
        Set<Label> labels = collectLabels(lists);
        for (DocumentModel entry : new ArrayList<>(model.getFormRepository().listForms())) {
            if (!labels.contains(entry.label())) {
                model.getFormRepository().updateFormFlag(entry.getId(), true);
            }
        }
    }

    /**
     * Finds or creates the list by label and sets its name, then creates or updates forms by label
     * and removes the forms the document omits before saving. A form with a SIMPLE_DOCUMENT_SPEC
     * node gets that spec; otherwise DOCUMENT_SPEC is required and the form is also set to
     * DocumentKinds.STANDARD.
     */
    private void applyFormList(Node listNode) {
        Label label = listNode.label();
        LocalizedString name = readName(listNode);
        DocumentModel entry = model.getFormRepository().findForm(label);
        if (entry == null) {
            entry = model.getFormRepository().createForm(label, name);
        }
        DocumentInfo draft = entry.getDocumentInfo();
        draft.setName(name);
        List<Node> formNodes = listNode.getChildOfType(FORMS_KEY)
                .getChildrenOfType(FORM_KEY);
        Set<FormItemBuilder> toBeRemoved = new HashSet<>();
        toBeRemoved.addAll(draft.getForms());
        for (Node formNode : formNodes) {
            Label formLabel = formNode.label();
            FormItemBuilder form = Label
                    .find(draft.getForms(), formLabel);
            if (form == null) {
                form = draft.getForms().addNew();
                form.setLabel(formLabel);
            } else {
                toBeRemoved.remove(form);
            }
            form.setName(readName(formNode));
            Node simpleDocumentSpecNode = formNode
                    .getChildOfType(SIMPLE_DOCUMENT_SPEC_KEY);
            if (simpleDocumentSpecNode != null) {
                form.setSimpleDocumentSpec(SimpleDocumentSpecs
                        .parse(simpleDocumentSpecNode.getText()));
            } else {
                Node documentSpecNode = requireChild(formNode,
                        DOCUMENT_SPEC_KEY);
                form.setDocumentKind(DocumentKinds.STANDARD);
                form.setDocumentSpec(DocumentSpecs.parse(
                        documentSpecNode.getText()));
            }
            // Both file-name nodes are required, but each value is applied only when the form
            // allows that name to be edited.
            Node importFileNameNode = requireChild(formNode,
                    IMPORT_FILE_NAME_KEY);
            if (form.isImportFileNameEditable()) {
                form.setImportFileName(importFileNameNode.getText());
            }
            Node exportFileNameNode = requireChild(formNode,
                    EXPORT_FILE_NAME_KEY);
            if (form.isExportFileNameEditable()) {
                form.setExportFileName(exportFileNameNode.getText());
            }
        }
        // Forms still in toBeRemoved were stored but not listed in the document, and are dropped
        // before the list is saved.
        draft.getForms().removeAll(toBeRemoved);
        model.getFormRepository().updateFormLabel(draft, true);
    }

    /**
     * A document without the table leaves the store as clearFormListPermissions emptied it.
     * Otherwise the applied flag comes from the required IS_APPLIED node and one entry is appended
     * per permission node, with form list and type resolved by label.
     */
    private void applyFormListPermissions(Node root) {
        Node formListPermissionsNode = root
                .getChildOfType(FORM_LIST_PERMISION_TABLE_KEY);
        if (formListPermissionsNode == null) {
            return;
        }
        PermissionStore draft = model.getPermissionStore()
                .edit();
        draft.setApplied(Boolean.parseBoolean(
                requireChild(formListPermissionsNode,
                        IS_APPLIED_KEY).getText()));
        // Every child of FORM_LIST_PERMISIONS is read as a permission, whatever its type, and each
        // must have FORM_LIST and ACCESS_PERMISSION_TYPE children.
        for (Node permissionNode : formListPermissionsNode
                .getChildOfType(FORM_LIST_PERMISIONS_KEY).getChildNodes()) {
            FormListPermission permission = draft
                    .getEntries().addNew();
            permission.setFormList((Labeled) Label
                    .find(draft.getFormLists(), Label.of(
                            requireChild(permissionNode,
                                    FORM_LIST_KEY).getText())));
            permission.setAccessPermissionType((Labeled) Label
                    .find(draft.getAccessPermissionTypes(), Label.of(requireChild(
                            permissionNode, ACCESS_PERMISSION_TYPE_KEY).getText())));
        }
        model.getPermissionStore().update(draft, true);
    }

    /**
     * Applies each listed route, then deletes stored routes whose reference label is not among
     * them, reporting each with message 010 and walking a copy of the definition list.
     */
    private void applySubmissionRoutes(Node root,
            boolean includeParticipants) {
        Node submissionRoutesParent = requireChild(root, SUBMISSION_ROUTES_KEY);
        List<Node> newRoutes = submissionRoutesParent
                .getChildrenOfType(SUBMISSION_ROUTE_KEY);

        for (Node routeNode : submissionRoutesParent
                .getChildrenOfType(SUBMISSION_ROUTE_KEY)) {
            applySubmissionRoute(routeNode, includeParticipants);
        }

        Set<Label> labels = collectLabels(newRoutes);
        List<RouteDefinitionView> routes = new ArrayList<>(
                model.getRouteDefinitionManager().listDefinitions());
        for (RouteDefinitionView route : routes) {
            if (!labels.contains(route.getReference().label())) {
                model.getRouteDefinitionManager().deleteDefinition(route.getReference().getValue(),
                        true);
                messageSink.show(MessageCodes.logger.format("010", //$NON-NLS-1$
                        new Object[] { route.getReference() }));
            }
        }
    }

    /**
     * Finds or creates the route by label, renames it, and sets its splitter from the required
     * RESPONSIBILITY_SPLITTER_DIMENSION label, resolved among the route's responsibilities.
     * Participants change only when includeParticipants is set, which a draft save leaves off.
     */
    private void applySubmissionRoute(Node routeNode,
            boolean includeParticipants) {
        Label label = routeNode.label();
        LocalizedString name = readName(routeNode);
        RouteDefinitionView route = model.getRouteDefinitionManager().findByEdition(
                label);
        if (route == null) {
            route = model.getRouteDefinitionManager().createDefinition(label, name);
        }
        RouteDefinitionDto details = (RouteDefinitionDto) route.toDto();
        details.setDisplayName(name);

        Label dimensionRef = Label.of(requireChild(routeNode,
                RESPONSIBILITY_SPLITTER_DIMENSION_KEY).getText());
        details.setSubmittee(Label
                .find(details.getResponsibilities(), dimensionRef));
        if (includeParticipants) {
            List<Node> nodes = requireChild(routeNode, ROUTE_PARTICIPANTS_KEY)
                    .getChildrenOfType(ROUTE_PARTICIPANT_KEY);
            // First pass makes membership match the document: candidates found by label are added
            // unless already members, and members the document omits are removed afterwards.
            Set<Labeled> toBeRemoved = new HashSet<>();
            toBeRemoved.addAll(details.getParticipants());
            for (Node aggregatorNode : nodes) {
                Label aggregatorLabel = aggregatorNode.label();
                Labeled aggregatorRef = (Labeled) Label
                        .find(details.getParticipantCandidates(), aggregatorLabel);
                if (details.getParticipants().contains(aggregatorRef)) {
                    toBeRemoved.remove(aggregatorRef);
                    continue;
                }
                details.addParticipant(aggregatorRef);
            }
            for (Labeled ref : toBeRemoved) {
                details.removeParticipant(ref);
            }
            // Second pass, on the final membership, sets each listed participant's flags, where a
            // missing node means false, and its submittee resolved among the candidates; a missing
            // SUBMITTEE node sets the submittee to null.
            for (Node aggregatorNode : nodes) {
                Label aggregatorLabel = aggregatorNode.label();
                Labeled aggregatorRef = (Labeled) Label
                        .find(details.getParticipantCandidates(), aggregatorLabel);
                details.setAutoApproval(aggregatorRef, readBooleanAttribute(aggregatorNode, AUTO_APPROVAL_KEY));
                details.setSubmissionDelegatee(aggregatorRef, readBooleanAttribute(aggregatorNode, SUBMISSION_DELEGATEE_KEY));
                Node submitteeNode = aggregatorNode.getChildOfType(SUBMITTEE_KEY);
                if (submitteeNode == null) {
                    details.setSubmittee(aggregatorRef, null);
                    continue;
                }
                Label submitteeLabel = Label.of(submitteeNode.getText());
                details.setSubmittee(aggregatorRef, (Labeled) Label
                        .find(details.getParticipantCandidates(), submitteeLabel));
            }
        }
        model.getRouteDefinitionManager().updateDefinition(details, true);
    }

    /**
     * A missing node reads as false, as does any text other than a case-insensitive "true".
     */
    private static boolean readBooleanAttribute(Node participantNode, Label key) {
        Node node = participantNode.getChildOfType(key);
        if (node == null) {
            return false;
        }
        return Boolean.parseBoolean(node.getText());
    }

    /**
     * Applies each listed process definition, then removes those whose label the document omits
     * through removeProcessDef, walking a copy of the stored list.
     */
    private void applyProcessDefs(Node root) {
        List<Node> nodes = requireChild(root, PROCCESS_DEFS_KEY)
                .getChildrenOfType(PROCCESS_DEF_KEY);
        for (Node defNode : nodes) {
            applyProcessDef(defNode);
        }
        Set<Label> labels = collectLabels(nodes);

        List<ProcessDefinition> defs = new ArrayList<>(
                model.getProcessDefinitionManager().listRoutes());
        for (ProcessDefinition def : defs) {
            if (!labels.contains(def.getLabel())) {
                removeProcessDef((ManagementProcess) def);
            }
        }
    }

    /**
     * Detaches the definition, then passes its descriptor value to updateRoute and reports the
     * removal with message 011.
     */
    private void removeProcessDef(ManagementProcess def) {
        def.detach();
        model.getProcessDefinitionManager().updateRoute(def.getDescriptor().getValue(),
                true);
        messageSink.show(MessageCodes.logger.format("011", //$NON-NLS-1$
                new Object[] { def.getDescriptor() }));
    }

    /**
     * Reads the process settings, finds or creates the definition by label, then rewrites its
     * snapshot: name, cycle unit, the three flags and all packages. Missing ALLOCATING and DISABLE
     * nodes read as true and a missing PROHIBIT node as false, so the defaults differ by flag.
     */
    private void applyProcessDef(Node defNode) {
        Label label = defNode.label();
        LocalizedString name = readName(defNode);

        Label cycle = Label.of(requireChild(defNode, SUBMISSION_CYCLE_KEY).getText());

        Node allocatingNode = defNode
                .getChildOfType(ALLOCATING_PRIVATE_LEDGER_EDITION_TO_FINALIZER_KEY);
        boolean allocating = allocatingNode == null || Boolean
                .parseBoolean(allocatingNode.getText());

        Node disableNode = defNode.getChildOfType(
                DISABLE_LEDGER_OPEN_STATUS_IN_REFLECTING_SUBMISSION_DATA_KEY);
        boolean disable = disableNode == null || Boolean
                .parseBoolean(disableNode.getText());

        Node prohibitNode = defNode
                .getChildOfType(PROHIBIT_WITHDRAWAL_OF_APPROVED_SUBMISSIONS_KEY);
        boolean prohibit = prohibitNode != null
                && Boolean.parseBoolean(
                        prohibitNode.getText());

        ProcessDefinitionManager processDefs = model.getProcessDefinitionManager();
        ManagementProcess def = (ManagementProcess) processDefs.findRouteByName(label);
        if (def == null) {
            def = (ManagementProcess) processDefs.createPackage(label, name, cycle);
        }
        ProcessSnapshot draft = def.toSnapshot();
        draft.setName(name);
        draft.setCyclePeriodUnit(Label
                .find(draft.getPeriodUnits(), cycle));
        draft.setAllocatingPrivateLedgerEditionToFinalizer(allocating);
        draft.setDisableLedgerOpenStatusInReflectingSubmissionData(disable);
        draft.setProhibitWithdrawalOfApprovedSubmissions(prohibit);

        List<Node> packageDefsNodes = requireChild(defNode,
                PACKAGE_DEFS_KEY).getChildrenOfType(PACKAGE_DEF_KEY);
        // Packages are matched to snapshot entries by key; snapshot packages left unmatched stay
        // in toBeRemoved and are removed after the loop.
        Set<PackageSnapshot> toBeRemoved = new HashSet<>();
        toBeRemoved.addAll(draft.getPackages());

        for (Node packageDefNode : packageDefsNodes) {
            Node formListNode = requireChild(packageDefNode,
                    PACKAGE_FORM_LIST_KEY);
            Node additionalKeysNode = packageDefNode.getChildOfType(ADDITIONAL_KEYS_KEY);
            Node packageRouteNode = requireChild(packageDefNode,
                    PACKAGE_ROUTE_KEY);
            Node formHiddenNode = requireChild(packageDefNode,
                    FORM_HIDDEN_KEY);
            Node excelFileNameNode = packageDefNode.getChildOfType(EXCEL_FILE_NAME_KEY);
            Node excelFileNode = packageDefNode.getChildOfType(EXCEL_FILE_KEY);
            Node usePackageFormListForDataDefinitionNode = packageDefNode.getChildOfType(USE_PACKAGE_FORM_LIST_FOR_DATA_DEFINITION_KEY);
            Node dataDefinitionFormListNode = packageDefNode.getChildOfType(DATA_DEFINITION_FORM_LIST_KEY);
            Node usePackageFormListForCalculationNode = packageDefNode.getChildOfType(USE_PACKAGE_FORM_LIST_FOR_CALCULATION_KEY);
            Node calculationFormListNode = packageDefNode.getChildOfType(CALCULATION_FORM_LIST_KEY);

            Label packageLabel = packageDefNode.label();
            LocalizedString packageDefName = readName(packageDefNode);
            Label formList = formListNode.label();
            ResponsibilityKeys additionalKeys = ResponsibilityCodec.parse(textOrNull(additionalKeysNode));
            Label packageRoute = packageRouteNode.label();
            boolean formHidden = Boolean.parseBoolean(formHiddenNode.getText());
            String excelFileName = textOrNull(excelFileNameNode);
            FileContent excelFile = FileContent.parse(textOrNull(excelFileNode));
            // A package without its own label is keyed by its form list label. Example: an
            // unlabelled package on form list FL1 uses key FL1 and updates the stored package
            // found under FL1, if any.
            Label packageKey = packageLabel != null ? packageLabel : formList;
            // Both use-package flags read as true when their node is missing, and the separate
            // data-definition and calculation lists are null then.
            boolean usePackageFormListForDataDefinition = usePackageFormListForDataDefinitionNode == null
                    || Boolean.parseBoolean(usePackageFormListForDataDefinitionNode.getText());
            Label dataDefinitionFormList = dataDefinitionFormListNode == null
                    ? null
                    : dataDefinitionFormListNode.label();
            boolean usePackageFormListForCalculation = usePackageFormListForCalculationNode == null
                    || Boolean.parseBoolean(usePackageFormListForCalculationNode.getText());
            Label calculationFormList = calculationFormListNode == null
                    ? null
                    : calculationFormListNode.label();

            PackageSnapshot packageDef = Label.find(draft.getPackages(), packageKey);
            if (packageDef == null) {
                packageDef = draft.getPackages().addNew();
            } else {
                toBeRemoved.remove(packageDef);
            }

            // Form lists and routes are resolved by label among the snapshot's own candidates;
            // performSave runs this only after applyFormLists and applySubmissionRoutes.
            packageDef.setFormList(Label.find(draft.getFormLists(), formList));
            packageDef.setAdditionalKeys(additionalKeys);
            packageDef.setLabel(packageLabel);
            packageDef.setName(packageDefName);
            packageDef.setSubmissionRoute(Label.find(draft.getRoutes(), packageRoute));
            packageDef.setHideForms(formHidden);
            packageDef.setExcelFileName(excelFileName);
            packageDef.setExcelFileContent(excelFile);
            packageDef.setUsePackageFormListForDataDefinition(usePackageFormListForDataDefinition);
            packageDef.setDataDefinitionFormList(Label.find(draft.getFormLists(), dataDefinitionFormList));
            packageDef.setUsePackageFormListForCalculation(usePackageFormListForCalculation);
            packageDef.setCalculationFormList(Label.find(draft.getFormLists(), calculationFormList));
        }
        draft.getPackages().removeAll(toBeRemoved);
        processDefs.updateSubmission(draft, true);
    }

    /**
     * A document without a SCRIPTS node leaves stored scripts untouched. With one, listed scripts
     * are created or updated, and every stored script the document omits is removed, walking a
     * copy of the store's list.
     */
    private void applyScripts(Node root) {
        Node scriptsNode = root.getChildOfType(SCRIPTS_KEY);
        if (scriptsNode == null) {
            return;
        }
        List<Node> scriptNodes = scriptsNode.getChildrenOfType(SCRIPT_KEY);
        for (Node scriptNode : scriptNodes) {
            applyScript(scriptNode);
        }
        ScriptStore store = scriptRepository
                .getScripts(application);
        Set<Label> labels = collectLabels(scriptNodes);
        List<ScriptEntry> scripts = new ArrayList<>(
                store.getScripts());
        for (ScriptEntry script : scripts) {
            if (!labels.contains(script.label())) {
                store.remove(script.getKey(), true);
            }
        }
    }

    /**
     * Reads the name, the required script text and the required HAS_ERRORS flag, then finds or
     * creates the script by label and saves all three. The store is fetched again from the
     * repository for each script.
     */
    private void applyScript(Node scriptNode) {
        Label label = scriptNode.label();
        LocalizedString name = readName(scriptNode);
        Script source = Script
                .of(requireChild(scriptNode, SCRIPT_TEXT_KEY).getText());
        boolean hasErrors = Boolean.valueOf(requireChild(scriptNode, HAS_ERRORS_KEY).getText());

        ScriptStore store = scriptRepository
                .getScripts(application);
        ScriptEntry script = store.getScript(label);
        if (script == null) {
            script = store.create(label, name);
        }
        ScriptBody draft = script.edit();
        draft.setName(name);
        draft.setSource(source);
        draft.setHasErrors(hasErrors);
        store.update(draft, true);
    }

    /**
     * Null when the optional node is absent; callers pass that null on to the parsers and setters
     * as it is.
     */
    private String textOrNull(Node node) {
        return node == null ? null : node.getText();
    }

    /**
     * Null when there is no NAME child, so an entry written without a name has its name set to
     * null on save; otherwise the text is parsed with LocalizedString.parse.
     */
    private LocalizedString readName(Node node) {
        Node nameNode = node.getChildOfType(NAME_KEY);
        if (nameNode == null) {
            return null;
        }
        return LocalizedString.parse(nameNode.getText());
    }

    /**
     * Returns the child of the given type found by getChildOfType; when there is none, throws
     * IllegalArgumentException naming the missing type and the parent's type and label. Static so
     * createApplication can use it without a mapper.
     */
    private static Node requireChild(Node parent, Label label) {
        Node result = parent.getChildOfType(label);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException(
                "Element with type [" + label + "] not found under [" //$NON-NLS-1$//$NON-NLS-2$
                        + parent.getType() + ", " + parent.label() + "]."); //$NON-NLS-1$//$NON-NLS-2$
    }

    // throws when the actual value differs from the expected one
    private static void assertElement(String element, Object expected, Object actual) {
        // Equality is decided by ArrayUtil.differs, and the element name only appears in the
        // message. Both callers check the root's type against APPLICATION_KEY.
        if (!ArrayUtil.differs(expected, actual)) {
            return;
        }
        throw new IllegalArgumentException(
                "Element \"" + element + "\" expected :" + expected + ", actual :" + actual); //$NON-NLS-1$//$NON-NLS-2$
    }

}
