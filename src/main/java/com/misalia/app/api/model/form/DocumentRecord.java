/*
 * Gives server code one application's managers, catalogs and ledgers, and builds its document
 * jobs. The two default methods derive their results from the abstract getters alone, so an
 * implementation needs only to supply the getters and createDocumentJob.
 */
package com.misalia.app.api.model.form;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.model.process.ProcessDefinitionService;
import com.misalia.app.api.model.process.ProcessServices;
import com.misalia.app.api.model.route.RouteDefinitionService;
import com.misalia.app.api.ledger.translation.TranslationTableManagerApi;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentJob;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.issue.ExecutionProfile;
import com.misalia.basis.util.library.ResourceLibrary;
import com.misalia.basis.util.tracing.Tracer;
import java.util.Locale;

/**
 * An application's context on the server: the application and its submission-side managers and factories.
 */
public interface DocumentRecord {

    ChangeEvent getApplication();

    /**
     * Builds a job for one edition and period over a container form, seen from the given
     * perspective; output is written to the device, and progress goes to the tracker and the
     * logger.
     */
    DocumentJob createDocumentJob(Edition edition, Criteria period, Item container, ResponsibilityKeys perspective, Appendable device, Locale locale, CommandContext tracker, ExecutionProfile profile, ResourceLibrary library, Tracer logger);

    /**
     * Looks up the stored ledger under the key for the given period.
     */
    LocalLedger findLedger(Criteria period, EditionKey key);

    RouteDefinitionService getRouteDefinitionManager();

    FormCatalog getFormRepository();

    ProcessDefinitionService getProcessDefinitionManager();

    ProcessServices getProcessFactory();

    TranslationTableManagerApi getFormatFactory();

    ExecutionRulesId getMasterEdition();

    /** The document definitions of the application: its forms with a full specification. */
    default com.misalia.app.api.model.process.Definitions definitions() {
        // Builds a new Definitions from the form repository's items on every call, so it reflects
        // the catalog as it stands then; nothing is cached here.
        return new com.misalia.app.api.model.process.Definitions(getFormRepository().getItems());
    }

    /** The report definitions of the application: one for each of its business processes. */
    default com.misalia.app.domain.core.submission.ReportDefinitions getReportDefinitions() {
        // Builds a new ReportDefinitions from getApplication on every call; no other state is
        // used.
        return new com.misalia.app.domain.core.submission.ReportDefinitions(getApplication());
    }
}
