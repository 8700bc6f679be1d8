/*
 * Registers the logging package's message catalog with Guice; it is built from LoggerCodes with
 * the default bundle, and configure adds no other bindings.
 */
package com.misalia.app.inject;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.misalia.app.logging.LoggerBinding;
import com.misalia.app.logging.LoggerCodes;
import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

import javax.inject.Singleton;

/**
 * Guice module bundling logging bindings.
 */
public class LoggingModule extends AbstractModule {

    @Override
    protected void configure() {

    }

    /**
     * Because of Singleton, Guice calls this once per injector and binds the result to
     * MessageCatalog qualified by LoggerBinding.
     */
    @Provides
    @Singleton
    @LoggerBinding
    MessageCatalog provideLogger() {

        return MessageCatalogs.create(LoggerCodes.class, MessageBundle.DEFAULT);
    }
}
