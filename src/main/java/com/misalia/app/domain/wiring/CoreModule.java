/*
 * Guice module for the application domain. configure binds server access, builds assisted-inject
 * factories and maps API interfaces to domain implementations. It also requests static injection
 * for many classes, adds service registrars to a set binding and installs PersistenceModule with
 * the constructor's DBMS and H2 cache size. Provider methods supply the valid locale map, a fixed
 * line value field length and the user account service taken from MasterMaintenanceSettings. Guice
 * gathers every binding when the injector is created, so the order of calls doesn't matter for
 * resolution, but binding the same key twice makes injector creation fail.
 */
package com.misalia.app.domain.wiring;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.domain.model.NoticeServiceApi;
import com.misalia.app.api.domain.model.NoticeServiceFactoryApi;
import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.core.model.ScriptApi;
import com.misalia.app.api.core.model.ScriptApiFactory;
import com.misalia.app.api.core.server.DefaultServer;
import com.misalia.app.api.core.server.PrimaryServer;
import com.misalia.app.api.core.server.ServerAccess;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.core.service.ServiceRegistrar;
import com.misalia.app.common.document.ScriptSource;
import com.misalia.app.domain.core.cache.ApplicationRegistry;
import com.misalia.app.domain.core.cache.AuthenticationProvider;
import com.misalia.app.domain.core.cache.FusionPlaceSystem;
import com.misalia.app.domain.core.cache.MasterMaintenanceSettings;
import com.misalia.app.domain.core.cache.MultiFactorAuthService;
import com.misalia.app.domain.core.cache.PageCache;
import com.misalia.app.domain.core.cache.PlaceRegistry;
import com.misalia.app.domain.core.cache.SystemSettings2;
import com.misalia.app.domain.core.cache.UserAccountCounter;
import com.misalia.app.domain.core.ledger.ShapeCollection;
import com.misalia.app.domain.core.cache.SystemSettings;
import com.misalia.app.domain.core.ledger.ViewFactory;
import com.misalia.app.domain.core.ledger.WatermarkLayers;
import com.misalia.app.domain.core.ledger.servers.EditionLineTables;
import com.misalia.app.domain.core.ledger.servers.LedgerLineStore;
import com.misalia.app.domain.core.ledger.servers.LedgerServer;
import com.misalia.app.domain.core.ledger.servers.LedgerTableFactory;
import com.misalia.app.domain.core.ledger.servers.LedgerServiceFactory;
import com.misalia.app.domain.core.ledger.AppCatalog;
import com.misalia.app.domain.core.ledger.ApplicationCache;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.core.ledger.ApplicationServiceRegistrar;
import com.misalia.app.domain.core.model.ChangeEventFactory;
import com.misalia.app.domain.core.model.ChangeEventRecord;
import com.misalia.app.domain.core.ledger.ConfigHolder;
import com.misalia.app.domain.core.model.DefaultServerAccess;
import com.misalia.app.domain.core.model.DomainApplicationRegistry;
import com.misalia.app.domain.core.ledger.DocumentLedgerManager;
import com.misalia.app.domain.core.ledger.EditionManager;
import com.misalia.app.domain.core.ledger.ItemTable;
import com.misalia.app.domain.core.ledger.LayerCollection;
import com.misalia.app.domain.core.ledger.LayerItems;
import com.misalia.app.domain.core.ledger.LedgerDefault;
import com.misalia.app.domain.core.ledger.LedgerEditionTable;
import com.misalia.app.domain.core.ledger.LedgerEntries;
import com.misalia.app.domain.core.ledger.LedgerMask;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.app.domain.core.ledger.LedgerSetMetadataCache;
import com.misalia.app.domain.core.ledger.NoticeService;
import com.misalia.app.domain.core.ledger.NoticeServiceFactory;
import com.misalia.app.domain.core.ledger.ApplicationNoticeStore;
import com.misalia.app.domain.core.ledger.RegionMask;
import com.misalia.app.domain.core.ledger.ScriptService;
import com.misalia.app.domain.core.ledger.ScriptServiceFactory;
import com.misalia.app.domain.core.model.ScriptSourceFactory;
import com.misalia.app.domain.core.model.ScriptSourceRecord;
import com.misalia.app.domain.core.ledger.TextBlocks;
import com.misalia.app.domain.core.ledger.TransactionIndex;
import com.misalia.app.domain.core.persistence.ConnectionManager;
import com.misalia.app.domain.core.persistence.DimensionBlobMover;
import com.misalia.app.domain.core.persistence.SchemaMigration;
import com.misalia.app.domain.core.persistence.Table;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.CachedSettings;
import com.misalia.app.domain.core.submission.EditionResolver;
import com.misalia.app.domain.core.submission.ExcelLinkRequestHandler;
import com.misalia.app.domain.core.submission.FormFieldCache;
import com.misalia.app.domain.core.submission.FormList;
import com.misalia.app.domain.core.submission.FormPermissions;
import com.misalia.app.domain.core.submission.SubmissionServiceRegistrar;
import com.misalia.basis.account.AccountService;
import com.misalia.basis.data.Dbms;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ConnectionSource;
import com.misalia.basis.server.LinkRequestHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.misalia.basis.persistence.UpgradeStep;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Service Module
 */
public class CoreModule extends AbstractModule {

    /**
     * These fields are used only to build PersistenceModule at the end of configure.
     */
    private final Dbms dbms;
    private final int h2CacheSize;

    public CoreModule(Dbms dbms, int h2CacheSize) {
        this.dbms = dbms;
        this.h2CacheSize = h2CacheSize;
    }

    @Override
    protected void configure() {
        // Guice sets the @Inject static members of each listed class once, when the injector is
        // created. Instances created later get nothing from this.
        requestStaticInjection(DimensionBlobMover.class);
        bind(LinkRequestHandler.class).to(ExcelLinkRequestHandler.class);
        // ServerAccess is bound under two keys. The PrimaryServer one is fixed, while the
        // DefaultServer one below only sets a default through OptionalBinder, so another module
        // can replace it with setBinding without a duplicate-binding error.
        bind(ServerAccess.class).annotatedWith(PrimaryServer.class).to(DefaultServerAccess.class);
        OptionalBinder.newOptionalBinder(binder(), Key.get(ServerAccess.class, DefaultServer.class)).setDefault()
                .to(DefaultServerAccess.class);

        // Factory
        install(new FactoryModuleBuilder().implement(ChangeEvent.class, ChangeEventRecord.class).build(ChangeEventFactory.class));
        // ApplicationService builds the handles through ViewFactory, which ChangeEventFactory is.
        bind(ViewFactory.class).to(ChangeEventFactory.class);
        // The scripting domain's applications are the handles that EditionInterceptor opens.
        bind(com.misalia.app.core.domain.model.ApplicationRegistry.class).to(DomainApplicationRegistry.class);
        // Their scripts are the stored ones; the workspaces recalculate through the calculation engine.
        bind(com.misalia.app.core.domain.model.ScriptService.class).to(com.misalia.app.domain.core.model.DomainScriptService.class);
        // Only the RecalculationService key annotated with Primary is bound here. A request for an
        // unannotated RecalculationService is not met by this binding.
        bind(com.misalia.app.api.model.calc.RecalculationService.class).annotatedWith(com.misalia.app.api.model.calc.Primary.class)
                .to(com.misalia.app.domain.core.submission.DocumentRecalculationService.class);
        // Both tray classes get their static members injected. No instance binding is made for
        // them.
        requestStaticInjection(com.misalia.app.domain.core.submission.SubmissionTray2.class,
                com.misalia.app.domain.core.submission.SubmissionTray.class);
        // Interface and implementation are the same class, so the factory constructs LedgerLineStore
        // directly; its constructor must carry the @Assisted parameters that match
        // LedgerTableFactory's methods.
        install(new FactoryModuleBuilder().implement(LedgerLineStore.class, LedgerLineStore.class).build(LedgerTableFactory.class));
        // The factory's DocumentRecord return type is filled with ApplicationContext instances.
        install(new FactoryModuleBuilder().implement(DocumentRecord.class, ApplicationContext.class).build(EditionResolver.class));
        // Each ScriptSourceFactory method that returns ScriptSource builds a ScriptSourceRecord.
        // Its assisted constructor parameters come from the method arguments, and the other
        // parameters come from the injector.
        install(new FactoryModuleBuilder().implement(ScriptSource.class, ScriptSourceRecord.class).build(ScriptSourceFactory.class));

        // Static Injects
        requestStaticInjection(ApplicationCache.class);
        requestStaticInjection(AppCatalog.class);
        requestStaticInjection(ConfigHolder.class);
        requestStaticInjection(DocumentLedgerManager.class);
        // ApplicationContext is also what EditionResolver builds. Static injection fills its
        // static members, and the factory fills the instance members of each object it creates.
        requestStaticInjection(ApplicationContext.class);
        requestStaticInjection(CachedSettings.class);
        requestStaticInjection(ApplicationRegistry.class);
        requestStaticInjection(EditionManager.class);
        requestStaticInjection(ItemTable.class);
        requestStaticInjection(PlaceRegistry.class);
        requestStaticInjection(LayerCollection.class);
        requestStaticInjection(LayerItems.class);
        requestStaticInjection(LedgerDefault.class);
        requestStaticInjection(LedgerEditionTable.class);
        requestStaticInjection(LedgerEntries.class);
        requestStaticInjection(FormFieldCache.class);
        requestStaticInjection(ShapeCollection.class);
        requestStaticInjection(LedgerMask.class);
        requestStaticInjection(LedgerSetMetadataCache.class);
        requestStaticInjection(RegionMask.class);
        // LedgerLineStore is likewise built by LedgerTableFactory, so it gets both kinds of
        // injection, static and per instance.
        requestStaticInjection(LedgerLineStore.class);
        requestStaticInjection(EditionLineTables.class);
        requestStaticInjection(TransactionIndex.class);
        requestStaticInjection(ApplicationContextRegistry.class);
        requestStaticInjection(FormList.class);
        requestStaticInjection(Table.class);
        requestStaticInjection(WatermarkLayers.class);
        requestStaticInjection(FormPermissions.class);
        // Further classes with static injected members.
        requestStaticInjection(PageCache.class);
        requestStaticInjection(SystemSettings2.class);
        requestStaticInjection(UserAccountCounter.class);
        requestStaticInjection(TextBlocks.class);
        requestStaticInjection(LedgerServer.class);
        // Classes missing from this list don't have their static @Inject members set at all.
        requestStaticInjection(FusionPlaceSystem.class);

        // Both helpers call binder(), which AbstractModule allows only inside configure, so they
        // must stay on this path.
        bindServices();
        bindServiceRegistrars();
        // The persistence bindings get the same DBMS and cache size given to this module.
        // PersistenceModule binds UpgradeStep only with DefaultProvider and DbmsProvider
        // annotations, which keeps those keys apart from the unannotated UpgradeStep bound in
        // bindServices.
        install(new PersistenceModule(this.dbms, this.h2CacheSize)); //永続化処理の注入情報を登録する。
    }

    @Provides
    @Named("app_domain.valid_locales")
    Map<String, Locale> provideValidLocales() {
        // The method has no scope, so each injection point that asks for the map runs the loop
        // again and gets a new map.
        Map<String, Locale> locales = new HashMap<>();

        for(Locale locale : Locale.getAvailableLocales()) {
            // Keys are Locale.toString() values, for example "ja_JP" for Locale.JAPAN and "en_US"
            // for Locale.US. If two locales gave the same string, the later one would replace the
            // earlier.
            locales.put(locale.toString(), locale);
        }

        // The map is wrapped as unmodifiable, so any put from a consumer throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(locales);
    }

    /**
     * The value is injected as a plain int under this name and comes from LINE_VALUE_FIELD_LENGTH.
     */
    @Provides
    @Named("app_domain.ledger_line_value_field_length")
    int provideLedgerLineValueFieldLength() {return LINE_VALUE_FIELD_LENGTH;}

    /**
     * The user account service is the one that the master service holds.
     */
    @Provides
    UserAccountService provideUserAccountService(final MasterMaintenanceSettings master) {
        // MasterMaintenanceSettings is bound as a singleton, so each injected UserAccountService
        // comes from the same settings object. This method still calls getMasterSettingsStore each
        // time it provides one.
        return master.getMasterSettingsStore();
    }

    /**
     * 16384 is 2^14.
     */
    private static final int LINE_VALUE_FIELD_LENGTH = 16384;

    private void bindServices() {
        // Static Injects
        requestStaticInjection(ServiceLocator.class);
        // ServiceLocator and SystemSettings get their static members set here, alongside the
        // services bound below.
        requestStaticInjection(SystemSettings.class);

        // Binders
        //認証情報を提供する依存性を解決する。
        bind(AccountService.class).to(AuthenticationProvider.class);
        // Sign-in finds its users and their roles in the same accounts.
        bind(com.misalia.basis.account.UserStore.class).to(AuthenticationProvider.class);
        //マスターメンテナンスのサービスを提供する依存性を解決する。
        bind(MasterService.class).to(MasterMaintenanceSettings.class);
        // One instance: it keeps the loaded system record and the suspended state.
        bind(MasterMaintenanceSettings.class).in(Singleton.class);
        //申請エディションへのアクセスを提供する依存性を解決する。
        bind(EditionInterceptor.class).to(ApplicationService.class);
        //申請コンテキストの取得を提供する依存性を解決する。
        bind(DocumentRepository.class).to(ApplicationContextRegistry.class);
        //台帳及びエディションへのアクセスを提供する依存性を解決する。
        bind(LedgerProvider.class).to(LedgerServiceFactory.class);

        //DB起動時に必要なスキーマを初期化する依存性を解決する。
        bind(UpgradeStep.class).to(SchemaMigration.class);
        //コネクションの起動準備を行う。
        bind(ConnectionSource.class).to(ConnectionManager.class);
        //スクリプト呼び出し依存性を解決する。
        bind(ScriptApi.class).to(ScriptService.class);
        // Script objects are bound at two levels: ScriptApi to ScriptService, and the factory API
        // to ScriptServiceFactory. Callers that need one can get either the service or its
        // factory.
        bind(ScriptApiFactory.class).to(ScriptServiceFactory.class);
        //変更通知の登録や変更通知の発受信を管理する依存性を解決する。
        bind(NoticeServiceApi.class).to(NoticeService.class);
        // Likewise, NoticeServiceFactoryApi resolves to NoticeServiceFactory.
        bind(NoticeServiceFactoryApi.class).to(NoticeServiceFactory.class);
        // The notice commands find the application and its notices through these.
        bind(com.misalia.app.service.notice.model.ApplicationRegistry.class).to(DomainApplicationRegistry.class);
        // This ApplicationRegistry comes from the notice model package and is separate from the
        // core domain one bound in configure. Both resolve to DomainApplicationRegistry, yet they
        // stay separate keys, so the two bindings don't clash.
        bind(com.misalia.app.service.notice.model.NoticeRepositoryProvider.class).to(ApplicationNoticeStore.class);
        //認証と認可のサービスを提供する依存性を解決する。
        bind(com.misalia.app.model.security.mfa.MultiFactorAuthService.class).to(MultiFactorAuthService.class);
        // Sign-in reads a user's TOTP secret from the same registered authentications.
        bind(com.misalia.app.core.model.user.MfaSettingsService.class).to(MultiFactorAuthService.class);


    }

    /**
     * Other modules can add to the same ServiceRegistrar set by calling Multibinder.newSetBinder
     * with the same type, and the injected Set then holds the entries of every module.
     */
    private void bindServiceRegistrars(){

        // Multibindings Set
        Multibinder<ServiceRegistrar> serviceRegistrarBinder = Multibinder.newSetBinder(binder(), ServiceRegistrar.class);
        // The set returns its bindings in the order they were added, so
        // ApplicationServiceRegistrar comes before SubmissionServiceRegistrar.
        serviceRegistrarBinder.addBinding().to(ApplicationServiceRegistrar.class);
        serviceRegistrarBinder.addBinding().to(SubmissionServiceRegistrar.class);
    }
}
