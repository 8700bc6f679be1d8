/*
 * Wires server-wide settings and services into Guice. Values read from ServerConfig become named
 * constants, core interfaces get their implementations, assisted-inject factories are created for
 * worker and task types, and the feature modules are installed. Every ServerConfig value is read
 * while configure runs, so it stays fixed for the injector's lifetime. The DBMS type, read once,
 * decides the DatabaseSupport binding and is also handed to CoreModule. A provider method builds
 * the single qualified Server instance.
 */
package com.misalia.server.module;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.google.inject.name.Names;
import com.misalia.app.api.core.service.ServiceRegistrar;
import com.misalia.app.domain.core.integration.DomainIntegrationProvider;
import com.misalia.app.domain.core.task.DomainTask;
import com.misalia.app.domain.core.task.DomainTaskFactory;
import com.misalia.app.domain.wiring.CoreModule;
import com.misalia.app.extension.module.ExtensionModule;
import com.misalia.app.integration.core.spi.IntegrationBinding;
import com.misalia.app.integration.core.spi.IntegrationProvider;
import com.misalia.app.integration.module.IntegrationModule;
import com.misalia.app.module.UserAccountModule;
import com.misalia.basis.database.DatabaseSupport;
import com.misalia.basis.data.Dbms;
import com.misalia.basis.module.BasisModule;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.server.Server;
import com.misalia.basis.server.ServerQualifier;
import com.misalia.basis.server.ServerWorker;
import com.misalia.basis.server.ServerWorkerFactory;
import com.misalia.basis.util.clock.Ticker;
import com.misalia.engine.module.EngineModule;
import com.misalia.rest.api.module.ApiModule;
import com.misalia.scripting.module.ScriptingModule;
import com.misalia.server.config.ServerConfig;
import com.misalia.server.lifecycle.ExecutorProvider;
import com.misalia.server.lifecycle.InterruptCheckingTicker;
import com.misalia.server.persistence.AlternativeDatabaseSupport;
import com.misalia.server.persistence.StandardDatabaseSupport;
import com.misalia.server.persistence.UserAccountPasswordService;
import com.misalia.server.request.RequestTask;
import com.misalia.server.request.RequestTaskFactory;
import com.misalia.server.security.RealmLoginConfiguration;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

public class ServerConfigModule extends AbstractModule {
    @Override
    protected void configure() {
        // setBinding takes precedence over any setDefault another module gives Ticker, so Ticker
        // resolves to InterruptCheckingTicker however the optional binding is declared elsewhere.
        OptionalBinder.newOptionalBinder(binder(), Ticker.class).setBinding()
                .to(InterruptCheckingTicker.class);
        // The name must match the @Named string at the injection point exactly; a misspelt name
        // leaves that point without a binding and injector creation fails.
        bindConstant().annotatedWith(Names.named("server.thread_pool_termination_timeout"))
                .to(ServerConfig.getThreadPoolTerminationTimeout());
        // No scope is given, so ExecutorProvider is asked for an ExecutorService on each
        // injection.
        bind(ExecutorService.class).toProvider(ExecutorProvider.class);
        bindConstant().annotatedWith(Names.named("server.request_server_url")).to(ServerConfig.getRequestServerUrl());
        bindConstant().annotatedWith(Names.named("server.request_server_url_editable")).to(ServerConfig.isRequestServerUrlEditable());
        bindConstant().annotatedWith(Names.named("server.download_server_url")).to(ServerConfig.getDownloadServerUrl());
        bindConstant().annotatedWith(Names.named("server.initial_heap_size")).to(ServerConfig.getInitialHeapSize());
        bindConstant().annotatedWith(Names.named("server.max_heap_size")).to(ServerConfig.getMaxHeapSize());
        bindConstant().annotatedWith(Names.named("server.prefer_ipv4_stack")).to(ServerConfig.isPreferIpv4Stack());
        bindConstant().annotatedWith(Names.named("basis.blob_loader_multiplicity"))
                .to(ServerConfig.getBlobLoaderMultiplicity());
        bindConstant().annotatedWith(Names.named("basis.blob_saver_multiplicity"))
                .to(ServerConfig.getBlobSaverMultiplicity());
        bindConstant().annotatedWith(Names.named("app_domain.excel_link_member_pasting_restricted"))
                .to(ServerConfig.isExcelLinkMemberPastingRestricted());
        bindConstant().annotatedWith(Names.named("app_domain.excel_link_pivot_query_restricted"))
                .to(ServerConfig.isExcelLinkPivotQueryRestricted());
        bindConstant().annotatedWith(Names.named("app_domain.excel_link_max_rows"))
                .to(ServerConfig.getExcelLinkMaxRows());

        // Keyed by the IntegrationBinding annotation, so only injection points that carry that
        // annotation receive DomainIntegrationProvider; an unannotated IntegrationProvider is a
        // different key.
        OptionalBinder.newOptionalBinder(binder(),
                        Key.get(IntegrationProvider.class, IntegrationBinding.class)).setBinding()
                .to(DomainIntegrationProvider.class);

        // implement(X, X) makes each factory method construct the concrete class itself, taking
        // @Assisted parameters from the call and injecting the rest.
        install(new FactoryModuleBuilder()
                .implement(ServerWorker.class, ServerWorker.class)
                .build(ServerWorkerFactory.class));
        install(new FactoryModuleBuilder()
                .implement(RequestTask.class, RequestTask.class)
                .build(RequestTaskFactory.class));
        install(new FactoryModuleBuilder()
                .implement(DomainTask.class, DomainTask.class)
                .build(DomainTaskFactory.class));

        // The DBMS type is read once and given both to bindPersistence and to CoreModule, so the
        // two use the same type.
        Dbms mode = ServerConfig.getDbms();
        bindPersistence(mode);
        bind(PasswordService.class).to(UserAccountPasswordService.class);
        // Multibinder adds RealmLoginConfiguration to a Set of ServiceRegistrar, so other modules
        // can add their own registrars to the same set without a duplicate-binding error.
        Multibinder.newSetBinder(binder(), ServiceRegistrar.class).addBinding().to(RealmLoginConfiguration.class);
        // The H2 cache size reaches CoreModule a second way, as a constructor argument, through a
        // separate call to getH2CacheSize.
        bindConstant().annotatedWith(Names.named("app_domain.h2_cache_size")).to(ServerConfig.getH2CacheSize());
        bindConstant().annotatedWith(Names.named("basis.global_command_lock_read_timeout_seconds"))
                .to(ServerConfig.getGlobalCommandLockReadTimeoutSeconds());
        bindConstant().annotatedWith(Names.named("basis.global_command_lock_write_timeout_seconds"))
                .to(ServerConfig.getGlobalCommandLockWriteTimeoutSeconds());
        bindConstant().annotatedWith(Names.named("basis.concurrent_timeout_seconds"))
                .to(ServerConfig.getConcurrentTimeoutSeconds());
        bindConstant().annotatedWith(Names.named("basis.max_retry_count"))
                .to(ServerConfig.getMaxRetryCount());

        bindConstant().annotatedWith(Names.named("server.thread_monitor_interval_seconds"))
                .to(ServerConfig.getThreadMonitorIntervalSeconds());
        bindConstant().annotatedWith(Names.named("server.thread_monitor_long_waiting_thread_threshold_seconds"))
                .to(ServerConfig.getThreadMonitorLongWaitingThreadThresholdSeconds());
        // The TypeLiteral keeps the nested generic type, so only injection points of exactly
        // List<List<String>> under this name match. toInstance hands that same list object to
        // every point.
        bind(new TypeLiteral<List<List<String>>>() {})
                .annotatedWith(Names.named("server.thread_monitor_excluded_long_waiting_thread_classes"))
                .toInstance(ServerConfig.getExcludedLongWaitingThreadClasses());

        // These modules add their bindings to this injector, so any key they bind must not also be
        // bound in this module.
        install(new ApiModule());
        install(new RestServiceBindingModule());
        install(new EngineModule());
        install(new ScriptingModule(ServerConfig.getScriptingCommandStepExecutionTimeout()));
        install(new CoreModule(mode, ServerConfig.getH2CacheSize()));
        install(new IntegrationModule());
        install(new ExtensionModule());
        install(new UserAccountModule());
        install(new BasisModule(true));
    }

    @Singleton
    @Provides
    @ServerQualifier
    Server provideServerInstance() {
        return new Server(ServerConfig.getServerCommandStepExecutionTimeout());
    }

    private void bindPersistence(Dbms mode) {
        // Only SQL and H2 bind DatabaseSupport. Any other Dbms adds no binding.
        switch (mode) {
            case SQL:
                // The break keeps SQL from falling through into the H2 case, which would bind
                // DatabaseSupport twice and stop injector creation.
                bind(DatabaseSupport.class).to(AlternativeDatabaseSupport.class); break;
            case H2:
                bind(DatabaseSupport.class).to(StandardDatabaseSupport.class); break;
        }
    }
}
