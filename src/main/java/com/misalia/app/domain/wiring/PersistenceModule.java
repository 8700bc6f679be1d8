package com.misalia.app.domain.wiring;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.google.inject.name.Names;
import com.misalia.app.domain.core.persistence.H2Migration;
import com.misalia.app.domain.core.persistence.H2Provider;
import com.misalia.app.domain.core.persistence.HibernateConnections;
import com.misalia.app.domain.core.persistence.MigrationRunner;
import com.misalia.app.domain.core.persistence.SqlMigrationProvider;
import com.misalia.app.domain.core.submission.GenerationRepairer;
import com.misalia.app.domain.core.submission.OrphanContentCleanerProvider;
import com.misalia.basis.blob.HibernateConfigurer;
import com.misalia.basis.data.DefaultProvider;
import com.misalia.basis.data.Dbms;
import com.misalia.basis.data.DbmsProvider;
import com.misalia.basis.persistence.AdditionalMigration;
import com.misalia.basis.persistence.SchemaUpgrader;
import com.misalia.basis.persistence.UpgradeStep;

/**
 * Service Module
 */
public class PersistenceModule extends AbstractModule {

    private final Dbms dbms;
    private final int h2CacheSize;

    /**
     * Same values CoreModule was built with; they are bound as constants and pick the DbmsProvider
     * binding.
     */
    public PersistenceModule(Dbms dbms, int h2CacheSize) {
        this.dbms = dbms;
        this.h2CacheSize = h2CacheSize;
    }

    @Override
    protected void configure() {
        // @DefaultProvider always uses H2Provider, whatever dbms is selected.
        bind(UpgradeStep.class).annotatedWith(DefaultProvider.class).toProvider(H2Provider.class); //デフォルトのDBアクセスを整える。
        // An int constant; consumers inject it with @Named("app_domain.h2_cache_size").
        bindConstant().annotatedWith(Names.named("app_domain.h2_cache_size")).to(this.h2CacheSize); //H2(Database System)のメモリキャッシュの大きさを指定する。

        requestStaticInjection(H2Migration.class);
        // Hibernate creates its connection provider by name; it opens the connections of ConnectionSource.
        requestStaticInjection(HibernateConnections.class);

        //persistence
        bindConstant().annotatedWith(Names.named("persistence.dbms")).to(this.dbms);

        // Any Dbms value without a case here leaves @DbmsProvider DatabaseHandle unbound.
        switch (this.dbms) {
            case H2:
                bind(UpgradeStep.class).annotatedWith(DbmsProvider.class).toProvider(H2Provider.class);
                break;
            case SQL:
                bind(UpgradeStep.class).annotatedWith(DbmsProvider.class).toProvider(SqlMigrationProvider.class);
                break;
        }

        // setBinding takes precedence over any setDefault made elsewhere for MigrationTarget; a
        // second setBinding in another module would conflict.
        OptionalBinder.newOptionalBinder(binder(), SchemaUpgrader.class).setBinding().to(MigrationRunner.class);    //Migrationは拡張やカスタマイズできる。
        // The session factory holder runs the migrations on the configuration it builds the factory from.
        bind(HibernateConfigurer.class).to(MigrationRunner.class);
        // The migrations that run after the chain; other modules add theirs to this set. The
        // submission data repairs run in this order: generations first, then orphan contents.
        Multibinder<AdditionalMigration> additionalMigrations = Multibinder.newSetBinder(binder(), AdditionalMigration.class);
        additionalMigrations.addBinding().to(GenerationRepairer.class);
        for (AdditionalMigration cleaner : new OrphanContentCleanerProvider().getCleaners()) {
            additionalMigrations.addBinding().toInstance(cleaner);
        }
    }
}
