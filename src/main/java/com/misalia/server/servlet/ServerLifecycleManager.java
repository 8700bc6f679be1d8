package com.misalia.server.servlet;

import com.google.inject.Injector;
import com.misalia.server.lifecycle.ApplicationServer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Startup and shutdown listener for servlet context.
 */
public class ServerLifecycleManager implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        // Relies on an Injector stored under its class name before this listener runs. If it is
        // absent, getAttribute returns null and the next line fails.
        Injector injector = (Injector) event.getServletContext().getAttribute(Injector.class.getName());
        ApplicationServer server = injector.getInstance(ApplicationServer.class);
        server.start();
        // The idle timeout comes from the injector, so the listener is added here rather than in
        // web.xml.
        event.getServletContext().addListener(injector.getInstance(IdleTimeoutListener.class));
    }

    public void contextDestroyed(ServletContextEvent event) {
        Injector injector = (Injector) event.getServletContext().getAttribute(Injector.class.getName());
        // Shutdown reaches the started server only if ApplicationServer is bound to a single
        // instance.
        ApplicationServer server = injector.getInstance(ApplicationServer.class);
        server.shutdown();
    }
}
