package com.misalia.app.domain;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;
import com.google.inject.util.Modules;
import com.misalia.app.api.core.service.ServiceRegistrar;
import com.misalia.app.domain.wiring.CoreModule;
import com.misalia.basis.data.Dbms;
import com.misalia.basis.module.BasisModule;
import com.misalia.basis.server.ConnectionSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The domain's injector as the server builds it (BasisModule and CoreModule for H2), on an
 * in-memory H2 database that starts empty, with the few settings that the server's configuration
 * module gives. Like the server, a JVM has one: the domain keeps its system record in static state.
 * With the system property misalia.test.dbms=SQL it stands on PostgreSQL instead, as the server
 * with the setting dbms SQL: ConnectionManager opens the database that misalia.sql.url,
 * misalia.sql.user and misalia.sql.password name, which should start empty.
 */
public final class DomainInjector {

    private static Injector injector;

    private DomainInjector() {
    }

    public static synchronized Injector shared() {
        if (injector == null) {
            injector = create();
            // as the server's start does: the registrars hand the domain's rules to the service locator
            for (ServiceRegistrar registrar : injector.getInstance(Key.get(new TypeLiteral<Set<ServiceRegistrar>>() {}))) {
                registrar.registerServices();
            }
        }
        return injector;
    }

    private static Injector create() {
        if (Dbms.SQL.name().equals(System.getProperty("misalia.test.dbms"))) {
            return Guice.createInjector(new BasisModule(true), Modules.override(new CoreModule(Dbms.SQL, 0)).with(settings()));
        }
        final String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
        return Guice.createInjector(new BasisModule(true),
                Modules.override(new CoreModule(Dbms.H2, 0)).with(new AbstractModule() {
                    @Override
                    protected void configure() {
                        bind(ConnectionSource.class).toInstance(new ConnectionSource() {
                            @Override
                            public String getUrl() {
                                return url;
                            }

                            @Override
                            public Connection getConnection() throws SQLException {
                                return DriverManager.getConnection(url, "sa", "");
                            }
                        });
                    }
                }, settings()));
    }

    /** The settings that the server's configuration module gives. */
    private static AbstractModule settings() {
        return new AbstractModule() {
            @Override
            protected void configure() {
                final ExecutorService executor = Executors.newCachedThreadPool();
                bind(ExecutorService.class).toInstance(executor);
                bindConstant().annotatedWith(Names.named("app_domain.excel_link_member_pasting_restricted")).to(false);
                bindConstant().annotatedWith(Names.named("app_domain.excel_link_pivot_query_restricted")).to(false);
                bindConstant().annotatedWith(Names.named("app_domain.excel_link_max_rows")).to(1000);
                bindConstant().annotatedWith(Names.named("basis.blob_saver_multiplicity")).to(1);
                bindConstant().annotatedWith(Names.named("basis.blob_loader_multiplicity")).to(1);
                // SecurityModule's setting: the accounts kept from deletion (the account commands)
                bind(new TypeLiteral<List<String>>() {}).annotatedWith(Names.named(
                        "authentication.system_identity_assertion_enforcement_user_account_names")).toInstance(List.of("sysadmin"));
            }
        };
    }
}
