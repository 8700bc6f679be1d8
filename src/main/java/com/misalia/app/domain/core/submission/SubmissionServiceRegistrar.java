/*
 * Registers the submission module's handlers with ServiceLocator at module initialisation, each
 * under the model type whose changes or lookups it serves. Several types get more than one
 * handler: ChangeEvent and LineItem three each, Criteria four, DocumentModel and
 * TranslationTableView two each, for 20 registrations in all. ApplicationLifecycleCallback, which
 * creates an application's master edition on insert, is one of the ChangeEvent handlers.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.model.Activity;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.app.api.core.system.ModuleInitializer;
import com.misalia.app.domain.core.ledger.NoticeDeleteListener;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

public class SubmissionServiceRegistrar
        extends ChangeRule<ChangeEvent>
        implements ModuleInitializer
{
    /**
     * Each call creates fresh handler instances, so no handler carries state over from an earlier
     * registration.
     */
    @Override
    public void registerServices()
    {
        ServiceLocator.register(
                ChangeEvent.class, new ApplicationSetupCallback());
        ServiceLocator.register(
                ChangeEvent.class, new TranslationTableChangeHandler());
        ServiceLocator.register(
                ChangeEvent.class, new ApplicationLifecycleCallback());
        ServiceLocator.register(
                PeriodTableProvider.class, new SubmissionCheckRule());
        ServiceLocator.register(
                LineItem.class, new AdditionalKeysUpdater());
        ServiceLocator.register(
                LineItem.class, new LineItemDeleteHandler());
        ServiceLocator.register(
            Activity.class, new ActivityCallback());
        ServiceLocator.register(Criteria.class,
                new SubmissionItemCollector());
        ServiceLocator.register(
                Criteria.class, new SubmissionResolver());
        ServiceLocator.register(
                Criteria.class, new CustomTableRemovalHandler());
        // NoticeDeleteListener comes from the ledger package but is registered here with this
        // package's Criteria handlers.
        ServiceLocator.register(
                Criteria.class, new NoticeDeleteListener());
        ServiceLocator.register(
            FiscalYear.class, new FiscalYearDeletionCallback());
        ServiceLocator.register(
                ValidationRule.class, new ValidationRuleCallback());
        ServiceLocator.register(
                DocumentModel.class,
                new SubmissionRouteCollector());
        ServiceLocator.register(DocumentModel.class,
                new FormDeleteHandler());
        ServiceLocator.register(
            FormDefinition.class,
            new FormListPermissionRemover());
        ServiceLocator.register(
            TranslationTableView.class,
            new TranslationTableCallback());
        ServiceLocator.register(
            TranslationTableView.class,
            new TranslationValidator());
        ServiceLocator.register(
                ManagementProcessModel.class,
            new PeriodDeletionCallback());
        // A third LineItem handler, registered after all the others rather than next to the first
        // two.
        ServiceLocator.register(
            LineItem.class, new LineItemCleanupHandler());
    }
}
