/*
 * Guice module for the application: it binds RuntimeService to RuntimeServiceImpl as one shared
 * instance, pulls in the platform and common modules, and provides the executor used for
 * background work.
 */
package com.misalia.app.config;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.misalia.app.common.inject.CommonModule;
import com.misalia.platform.common.runtime.RuntimeService;
import com.misalia.platform.common.runtime.RuntimeServiceImpl;
import com.misalia.platform.inject.PlatformModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

public class AppModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(RuntimeService.class).to(RuntimeServiceImpl.class).in(Singleton.class);

        install(new PlatformModule());
        install(new CommonModule());
    }

    @Provides
    @Singleton
    ExecutorService executorService() {
        // A cached pool starts threads on demand and reuses idle ones, and @Singleton keeps one
        // pool per injector.
        return Executors.newCachedThreadPool();
    }
}
