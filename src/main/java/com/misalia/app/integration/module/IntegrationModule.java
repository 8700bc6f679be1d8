package com.misalia.app.integration.module;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.multibindings.OptionalBinder;
import com.misalia.app.integration.core.spi.IntegrationBinding;
import com.misalia.app.integration.core.spi.IntegrationProvider;

/**
 * Declares the server's {@link IntegrationProvider} under {@link IntegrationBinding}, which the
 * module of the program sets.
 */
public class IntegrationModule extends AbstractModule {

    @Override
    protected void configure() {
        OptionalBinder.newOptionalBinder(binder(), Key.get(IntegrationProvider.class, IntegrationBinding.class));
    }
}
