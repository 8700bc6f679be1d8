package com.misalia.basis.module;

import com.google.inject.AbstractModule;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.misalia.basis.blob.BlobLoaderRegistry;
import com.misalia.basis.blob.BlobReferencerFactory;
import com.misalia.basis.blob.BlobSaverFactory;
import com.misalia.basis.blob.BlobSaverRegistry;
import com.misalia.basis.blob.BlobStoreRegistryProvider;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionEntityLoader;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.blob.ThreadSessionManager;
import com.misalia.basis.blob.TransactionalExecutor;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.SinkRegistry;
import com.misalia.basis.util.codec.SinkRegistryImpl;
import com.misalia.basis.util.codec.Sinks;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;

import javax.inject.Singleton;

/**
 * Binds the base library: the thread pool, the log sinks and, on a server, the database sessions
 * and blob stores, and fills the static members that the library's classes are injected through.
 */
public class BasisModule extends AbstractModule {

    private final boolean server;

    /**
     * @param server true where the program keeps a database, so sessions and blob stores are bound
     */
    public BasisModule(final boolean server) {
        this.server = server;
    }

    @Override
    protected void configure() {
        // One pool for the whole program, so shutting it down stops every pooled task.
        bind(ThreadPool.class).in(Singleton.class);
        bind(SinkRegistry.class).to(SinkRegistryImpl.class).in(Singleton.class);
        requestStaticInjection(ThreadPoolHolder.class, Sinks.class, ServiceLocator.class);
        if (!server) {
            return;
        }
        bind(SessionLifecycle.class).to(ThreadSessionManager.class);
        bind(SessionRunner.class).to(TransactionalExecutor.class);
        install(new FactoryModuleBuilder().build(BlobStoreRegistryProvider.class));
        install(new FactoryModuleBuilder().build(BlobReferencerFactory.class));
        install(new FactoryModuleBuilder().build(BlobSaverFactory.class));
        requestStaticInjection(DbSession.class, VersionedEntity.class, SessionEntityLoader.class,
                BlobLoaderRegistry.class, BlobSaverRegistry.class,
                com.misalia.basis.blob.ServiceLocator.class);
    }
}
