/*
 * Registers the domain's handlers with the service locator, keyed by the type each one serves,
 * through registerServices as a module initializer. Most keys receive several handlers, and each
 * call to registerServices builds new handler instances rather than reusing earlier ones.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import static com.misalia.basis.service.ServiceLocator.register;

import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.core.system.ModuleInitializer;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.core.cache.FactorDeleteListener;

/**
 * ドメインのハンドラをサービスロケータに登録するモジュールです。
 */
public class ApplicationServiceRegistrar implements ModuleInitializer
{
    /**
     * Handlers are grouped by the type they are registered under. The ChangeEvent group includes
     * those reached when createApplication dispatches the new application's handle.
     */
    public void registerServices()
    {
        // アプリケーション
        register(ChangeEvent.class,
                new ApplicationValidationRule());
        register(ChangeEvent.class,
                new AccessPermissionUpdateHandler());
        register(ChangeEvent.class,
                new ApplicationChangeValidator());
        register(ChangeEvent.class,
                new AuthorityChangeValidator());

        // Three handlers go under PeriodTableProvider; adding one here means adding a separate
        // register call under the same key.
        register(PeriodTableProvider.class, new DimensionValidator());
        register(PeriodTableProvider.class,
                new ApplicationChangeHandler());
        register(PeriodTableProvider.class,
                new ApplicationUpdateRule());

        // ItemDescriptor gets four handlers, the largest group apart from LineItem and
        // ScenarioConfiguration.
        register(ItemDescriptor.class,
                new AdPurgeHandler());
        register(ItemDescriptor.class,
                new ItemDescriptorHandler());
        register(ItemDescriptor.class,
                new ApplicationDeleteRule());
        register(ItemDescriptor.class,
                new ScenarioSyncHandler());

         // FiscalYear is referenced without an import, so it resolves within this ledger package.
         register(FiscalYear.class, new FiscalYearChangeHandler());
        register(FiscalYear.class, new PeriodDefinitionHandler());
        register(FiscalYear.class, new ClosedPeriodRule());

        // LineItem has five handlers, all registered back to back under the same key.
        register(LineItem.class, new LineItemHandler());
        register(LineItem.class, new DimensionLedgerLister());
        register(LineItem.class, new PageOpenRule());
        register(LineItem.class, new ApplicationRuleHandler());
        register(LineItem.class, new DimensionLabelValidator());

        // ScenarioConfiguration also has five handlers, covering dependents, deletion and access
        // rules.
        register(ScenarioConfiguration.class, new BaseLedgerDependents());
        register(ScenarioConfiguration.class, new PageOpenDeletionRule());
        register(ScenarioConfiguration.class, new AccessRuleHandler());
        register(ScenarioConfiguration.class, new LedgerChangeHandler());
        register(ScenarioConfiguration.class, new GenerationDeleteHandler());

        // AccessPermissionTypeItem, the item type held by ApplicationCache, has only this one
        // validator registered.
        register(AccessPermissionTypeItem.class, new DimensionValueValidator());
        // UserAccount comes from the cache package, and three handlers are registered under it,
        // the last being FactorDeleteListener.
        register(UserAccount.class, new AuthorityRemovalHandler());
        register(UserAccount.class, new UserAccountAuthorityRemover());
        // This listener comes from the cache package, unlike the other handlers registered here.
        register(UserAccount.class, new FactorDeleteListener());
        // Criteria has a single handler and is the last key registered in this method.
        register(Criteria.class, new ParticipantAuthorityRemover());
    }
}
