/*
 * Sets up a Jersey resource configuration whose HK2 service locator can resolve Guice bindings,
 * then registers the REST feature.
 */
package com.misalia.server.rest;

import com.google.inject.Injector;
import com.misalia.server.rest.packages.feature.RestFeature;

import javax.servlet.ServletContext;

import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.server.ResourceConfig;
import org.jvnet.hk2.guice.bridge.api.GuiceBridge;
import org.jvnet.hk2.guice.bridge.api.GuiceIntoHK2Bridge;

public abstract class GuiceBridgedResourceConfig extends ResourceConfig {
    public GuiceBridgedResourceConfig(ServiceLocator serviceLocator) {
        // Bridge HK2 and Guice, using the injector stored in the servlet context.
        GuiceBridge.getGuiceBridge().initializeGuiceBridge(serviceLocator);
        // The Guice-into-HK2 bridge service is fetched only after initializeGuiceBridge has run on
        // this locator, so the order matters.
        final GuiceIntoHK2Bridge guiceBridge = serviceLocator.getService(GuiceIntoHK2Bridge.class);
        ServletContext servletContext = serviceLocator.getService(ServletContext.class);
        // The Guice injector must already be stored in the servlet context under its class name.
        final Injector injector = (Injector)servletContext.getAttribute(Injector.class.getName());
        guiceBridge.bridgeGuiceInjector(injector);

        register(RestFeature.class);
    }
}
